/*
 * Shows one support conversation from a per-user file of stored messages and lets the player add
 * text or image replies. onCreate reads the conversation from the Intent, builds the message file
 * path in the player's directory, wires the buttons and clears the conversation's unread count in
 * the shared status file. onResume reloads the messages into the list each time. A reply goes to
 * the server through IMFeedbackHttp, and the message is appended to the local file and the list
 * refreshed only when the callback reports a conversation.
 */
package com.tencent.imsdk.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.feedback.beans.ConversationDetailBean;
import com.tencent.imsdk.feedback.beans.ConversationStatusBean;
import com.tencent.imsdk.feedback.utils.Constants;
import com.tencent.imsdk.feedback.utils.Helper;
import com.tencent.imsdk.feedback.utils.IMFileUtils;
import com.tencent.imsdk.feedback.utils.IMViewHolder;
import com.tencent.imsdk.feedback.utils.WaitingDialog;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.io.File;
import java.util.ArrayList;

/**
 * One conversation with the support team: its stored messages (who wrote each, when, text and
 * images), and the player's replies with text or with an image from the gallery. Opened with the
 * extras the message lists put: the conversation ("conversation_instance") and its title.
 */
public class IMFeedbackConversationActivity extends Activity {
    /**
     * The conversation being shown; its id names the detail file and picks out its entry in the
     * unread-count list.
     */
    private ConversationStatusBean conversation;
    private String detailPath;
    private final IMFileUtils<ConversationDetailBean> detailUtils = new IMFileUtils<ConversationDetailBean>();
    /**
     * Backing list of the adapter, which reads it by position; it is refilled from the file on
     * every reload.
     */
    private final ArrayList<ConversationDetailBean> messages = new ArrayList<ConversationDetailBean>();
    private MessageAdapter messageAdapter;
    private EditText replyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because a later request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.feedback_conversation);

        conversation = (ConversationStatusBean) getIntent().getSerializableExtra(ConversationStatusBean.CONVERSTAION_INFO);
        // Without a conversation there is no file to read, so the screen closes at once, and the
        // return keeps the rest of onCreate from touching null.
        if (conversation == null) {
            IMLogger.e("no conversation given");
            finish();
            return;
        }
        // There is one file per conversation: conversation 42 gives the user path, then the detail
        // directory, then "42".
        detailPath = userPath() + Constants.CONVERSATION_DETAIL_DIRECTORY + conversation.getConversiontId();

        ((TextView) findViewById(R.id.feedback_reply_title)).setText(
                getIntent().getStringExtra(ConversationStatusBean.CONVERSATION_TITLE));
        replyInput = (EditText) findViewById(R.id.feedback_reply_input);
        messageAdapter = new MessageAdapter(this);
        ((ListViewUpDown) findViewById(R.id.feedback_conversation_listview)).setAdapter(messageAdapter);

        findViewById(R.id.feedback_reply_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_reply_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyText();
            }
        });
        findViewById(R.id.feedback_reply_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // The request code lets onActivityResult tell the gallery's answer apart from
                // other results.
                startActivityForResult(intent, Constants.SELECT_PICTURE_BY_PICK_PHOTO);
            }
        });

        // This runs only in onCreate, so coming back to this screen does not clear the count
        // again.
        markRead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The send calls show their waiting dialog on this screen.
        WaitingDialog.getInstance().onResumeDialog(this);
        // Rereads the file on each resume, so the list matches whatever the file holds at that
        // moment.
        showMessages();
    }

    private String userPath() {
        // The player's directory is keyed by IMFeedbackHttp's static openId as it is when this is
        // called.
        return Constants.FILES_STORE_ROOT_PATH + getPackageName() + Constants.USERS_DIRECTORY + IMFeedbackHttp.openId;
    }

    /**
     * Opening the conversation reads its replies: its unread count goes back to zero.
     */
    private void markRead() {
        IMFileUtils<ConversationStatusBean> statusUtils = new IMFileUtils<ConversationStatusBean>();
        String statusPath = userPath() + File.separator + Constants.CONVERSATION_STATUS_FILE;
        // Reads the whole status list; a missing or unreadable file gives an empty list, and then
        // nothing changes.
        ArrayList<ConversationStatusBean> statusList = statusUtils.objectRead(statusPath);
        for (ConversationStatusBean status : statusList) {
            // Only the first entry with this id and a nonzero count is reset. The whole list is
            // then rewritten (append false) and the method returns; if no such entry exists, the
            // file is left untouched.
            if (status.getConversiontId() == conversation.getConversiontId() && status.getUnreadMessageCount() != 0) {
                status.setUnreadMessageCount(0);
                statusUtils.objectWrite(statusList, statusPath, false);
                return;
            }
        }
    }

    private void showMessages() {
        messages.clear();
        // The list is replaced rather than appended to, so repeated reloads do not duplicate rows;
        // objectRead gives an empty list when the file is missing.
        messages.addAll(detailUtils.objectRead(detailPath));
        messageAdapter.notifyDataSetChanged();
    }

    private void storeMessage(String content, ArrayList<String> images) {
        // Appends one message authored as the player, with Helper's time text, to the conversation
        // file, then rereads the file so the list shows it.
        detailUtils.objectWrite(new ConversationDetailBean(getString(R.string.feedback_from_me), content,
                Helper.translateDate2String(null), images), detailPath, true);
        showMessages();
    }

    private void replyText() {
        // The text is trimmed first, so input of only spaces counts as empty and shows the hint
        // instead of sending a request.
        final String content = replyInput.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(this, R.string.feedback_report_need_content, Toast.LENGTH_SHORT).show();
            return;
        }
        // A further entry (newOrOld 2) of text (addType 1) to this conversation.
        RequestParams params = IMFeedbackRequestInfo.buildSendFeedbackRequestParams(conversation.getTitle(), content,
                conversation.getFeedbackCategoryId(), conversation.getConversiontId(), 2, 1);
        // Nothing is stored locally until the callback runs with a conversation; a null argument
        // means the send failed, and the typed text stays in the box for a retry.
        IMFeedbackHttp.getInstance().sendFeedbackConversationMessage(params, new IMFeedbackReportActivity.IUserInform() {
            @Override
            public void informUser(ConversationStatusBean conversationStatus) {
                if (conversationStatus == null) {
                    Toast.makeText(IMFeedbackConversationActivity.this, R.string.feedback_report_welcome_message_failed,
                            Toast.LENGTH_LONG).show();
                    return;
                }
                replyInput.setText("");
                storeMessage(content, null);
            }
        }, conversation.getTitle(), content, getString(R.string.feedback_from_me), conversation.getFeedbackCategoryId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores anything but a successful gallery pick that has a content URI, including a
        // cancelled picker.
        if (requestCode != Constants.SELECT_PICTURE_BY_PICK_PHOTO || resultCode != RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        // Helper turns the content URI into a file path; null means there is no local file, so
        // nothing is sent.
        final String path = Helper.pickedImagePath(this, data.getData());
        if (path == null) {
            IMLogger.e("no file for the picked image " + data.getData());
            return;
        }
        // A further entry of an image (addType 2): the upload's address becomes its content.
        RequestParams params = IMFeedbackRequestInfo.buildSendFeedbackRequestParams(conversation.getTitle(), "",
                conversation.getFeedbackCategoryId(), conversation.getConversiontId(), 2, 2);
        IMFeedbackHttp.getInstance().uploadFeedbackConversationImage(path, params, new IMFeedbackReportActivity.IUserInform() {
            @Override
            public void informUser(ConversationStatusBean conversationStatus) {
                if (conversationStatus == null) {
                    Toast.makeText(IMFeedbackConversationActivity.this, R.string.feedback_report_welcome_message_failed,
                            Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<String> images = new ArrayList<String>();
                // The stored message keeps the picked file's local path, which the adapter loads
                // as a bitmap. Its text stays empty, so the row hides the content view.
                images.add(path);
                storeMessage("", images);
            }
        }, conversation.getConversiontId());
    }


    /**
     * Who wrote a message: the author codes of the server (Constants.FEEDBACK_AUTHOR_*) as words.
     */
    private String authorName(String author) {
        // Author codes arrive as strings, so the int constants are compared through
        // String.valueOf. Any other author text is shown as it is.
        if (String.valueOf(Constants.FEEDBACK_AUTHOR_SUPPORT_TEAM).equals(author)
                || String.valueOf(Constants.FEEDBACK_AUTHOR_SUPPORT_TEAM_AUTO).equals(author)) {
            return getString(R.string.feedback_support_team);
        }
        if (String.valueOf(Constants.FEEDBACK_AUTHOR_ME).equals(author) || Constants.FEEDBACK_AUTHOR_FROM_ME.equals(author)) {
            return getString(R.string.feedback_from_me);
        }
        return author;
    }

    /**
     * Adapter over the messages field; item ids are simply positions.
     */
    private class MessageAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        MessageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public ConversationDetailBean getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a new row only when the list has none to recycle; every field of a
                // recycled row is rewritten below.
                convertView = inflater.inflate(R.layout.feedback_conversation_list_item, parent, false);
            }
            ConversationDetailBean message = getItem(position);
            TextView fromWho = IMViewHolder.get(convertView, R.id.feedback_conversation_item_fromwho);
            TextView time = IMViewHolder.get(convertView, R.id.feedback_conversation_item_updatetime);
            TextView content = IMViewHolder.get(convertView, R.id.feedback_conversation_item_content);
            LinearLayout images = IMViewHolder.get(convertView, R.id.feedback_conversation_horizontal_image_list_view);
            fromWho.setText(authorName(message.getAuthor()));
            time.setText(message.getTime());
            content.setText(message.getContent());
            // Messages with no text, such as image replies, hide the text view so no empty gap
            // shows.
            content.setVisibility(message.getContent() == null || message.getContent().length() == 0 ? View.GONE : View.VISIBLE);
            // A recycled row still holds the previous message's thumbnails, so they are removed
            // before this message's images are added.
            images.removeAllViews();
            for (String path : message.getImageList()) {
                View item = inflater.inflate(R.layout.feedback_conversation_list_item_image_listview, images, false);
                // A path that does not decode leaves the image view with its layout default
                // instead of failing the whole row.
                Bitmap bitmap = Helper.getOriginalLocalBitmap(path);
                if (bitmap != null) {
                    ((ImageView) item.findViewById(R.id.feedback_conversation_list_item_image)).setImageBitmap(bitmap);
                }
                item.setTag(path);
                images.addView(item);
            }
            return convertView;
        }
    }
}
