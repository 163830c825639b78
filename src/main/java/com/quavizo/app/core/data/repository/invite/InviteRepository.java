package com.quavizo.app.core.data.repository.invite;

import com.quavizo.app.core.data.repository.BaseRepository;

public class InviteRepository extends BaseRepository {
}
