package com.quavizo.app.core.data.repository.classification;

import com.quavizo.app.core.data.repository.BaseRepository;

public class ClassificationRepository extends BaseRepository {
}
