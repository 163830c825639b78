package com.netease.yunxin.kit.chatkit.ui

import android.view.LayoutInflater
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatDialogReadAuthorityTipsBinding
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatViewBinding
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatKitUiTest {
    @Test
    fun bindingsFindTheirViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        assertEquals("确定", ChatDialogReadAuthorityTipsBinding.inflate(inflater).tvConfirm.text.toString())
        assertEquals(R.id.messageView, FunChatViewBinding.inflate(inflater).messageView.id)
        assertEquals(R.id.chatView, NormalChatFragmentBinding.inflate(inflater).chatView.id)
    }

    @Test
    fun richTextIsPackedAndShowsItsTitleBeforeItsBody() {
        val sent = RichTextAttachment()
        sent.body = "正文"
        assertEquals("正文", sent.content)
        sent.title = "标题"
        val received = RichTextAttachment()
        received.fromJson(sent.toJson())
        assertEquals(listOf("标题", "正文", "标题"), listOf(received.title, received.body, received.content))
        val empty = RichTextAttachment()
        empty.fromJson(RichTextAttachment().toJson())
        assertEquals("", empty.content)
        assertNull(RichTextAttachment().content)
    }
}
