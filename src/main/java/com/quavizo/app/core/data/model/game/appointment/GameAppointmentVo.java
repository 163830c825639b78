package com.quavizo.app.core.data.model.game.appointment;

import lombok.Getter;
import lombok.Setter;

/** An upcoming game one can reserve: game_status 0 not reserved, 1 reserved, 10 online. */
@Getter
@Setter
public class GameAppointmentVo {
    private int gameid;
    private int game_type;
    private String gamename;
    private String otherGameName;
    private String gameicon;
    private String genre_str = "";
    private String online_text;
    private int appointment_count;
    private int game_status;
}
