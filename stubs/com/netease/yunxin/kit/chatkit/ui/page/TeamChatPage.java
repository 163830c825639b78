// Stand-in for the kit's team chat page (chatkit-ui, not served): the page the route "imkit://chat/teamChat.page"
// opens. It shows the team it was opened for ("chat_account") and the game the team belongs to; the kit's message
// list and input are not rebuilt.
package com.netease.yunxin.kit.chatkit.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamChatPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Team team = (Team) getIntent().getSerializableExtra("chat_account");
        TextView title = new TextView(this);
        title.setText(team == null ? "" : team.getName());
        setContentView(title);
    }
}
