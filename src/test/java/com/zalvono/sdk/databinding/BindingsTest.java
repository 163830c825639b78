package com.zalvono.sdk.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.zalvono.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Each binding finds every view it holds in its layout, by the ids that the committed R pins. */
    @Test
    public void everyLayoutBindsWithThePinnedIds() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ClickBottomDialogBinding.inflate(inflater);
        ClickInputDialogBinding.inflate(inflater);
        ClickItemGroupBinding.inflate(inflater);
        ClickRecordItemBinding.inflate(inflater);
        ClickSetTimeDialogBinding.inflate(inflater);
        ClickStopDialogBinding.inflate(inflater);
        ClickTypeDialogBinding.inflate(inflater);
        FloatVideoRecordBinding.inflate(inflater);
        FloatVideoRecordListBinding.inflate(inflater);
        ItemRecordVideoBinding.inflate(inflater);
        OperateFuncWindowBinding.inflate(inflater);
        OperateWindowBinding.inflate(inflater);
        PointBinding.inflate(inflater);
        LayoutGameFloatWindowViewBinding.inflate(inflater);
        FloatVideoRecordPlayBinding play = FloatVideoRecordPlayBinding.inflate(inflater);
        assertEquals(R.id.float_video_record_play_replay_back_, play.replayBackAlt.getId());
        assertEquals(R.id.float_video_record_play_replay_back, play.replayBack.getId());
    }
}
