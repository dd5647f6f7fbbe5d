/*
 * Shows the current user's feedback conversations as a full-screen list in an activity of its own,
 * rereading them from a per-user status file on every resume. onCreate sets up the window, wires
 * the back, contact and row-click handlers, and attaches an empty NewMessageAdapter. onResume
 * reads the saved ConversationStatusBean list, and updateDisplayListAdapterContent turns each bean
 * into a title, time and status map for the adapter. Beans and rows share one order, so a tapped
 * row's position selects its bean, which is passed to the conversation screen.
 */
package com.tencent.imsdk.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.feedback.beans.ConversationStatusBean;
import com.tencent.imsdk.feedback.utils.Constants;
import com.tencent.imsdk.feedback.utils.IMFileUtils;
import com.tencent.imsdk.feedback.utils.IMViewHolder;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class IMFeedbackNewMessageActivity extends Activity{//继承自Activity

    private Button backBtn;
    private Button contactBtn;
    private IMFileUtils<ConversationStatusBean> fileUtils;
    /**
     * Holds the beans from the most recent read, in row order; it is null before the first
     * onResume, which the click handler checks.
     */
    private ArrayList<ConversationStatusBean> arrayListConversationStatus;
    private int newMessageStatus = 0;

    private int newMessageNumber = 0;

    /**
     * Draws rows from maps carrying the TITLE, TIME and STATUS keys that
     * updateDisplayListAdapterContent writes; the same three keys are read back in getView.
     */
    public class NewMessageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<HashMap<String, Object>> listItem;

        /**
         * The initial empty list lets the adapter be attached in onCreate and report zero rows
         * until data arrives.
         */
        public NewMessageAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            listItem = new ArrayList<HashMap<String, Object>>();
        }

        /**
         * Swaps the list reference without copying; the list view only redraws after
         * notifyDataSetChanged is called.
         */
        public void setData(ArrayList<HashMap<String, Object>> listitem) {
            this.listItem = listitem;
        }

        @Override
        public int getCount() {
            return listItem.size();
        }

        @Override
        public HashMap<String, Object> getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            return position < listItem.size() ? listItem.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // All rows share id 0; row clicks are resolved by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused rows keep the icon visibilities of their previous row, which is why each
            // handled status below sets all five icon views.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.feedback_message_list_item, null);
            }

            // Views come from this row by id through IMViewHolder; toString on the stored title
            // and time requires both map values to be non-null.
            TextView title = IMViewHolder.get(convertView,
                    R.id.feedback_ticket_list_item_title);
            title.setText(getItem(position).get(ConversationStatusBean.TITLE).toString());

            TextView updatetime = IMViewHolder.get(convertView,
                    R.id.feedback_ticket_list_item_updatetime);
            updatetime.setText(getItem(position).get(ConversationStatusBean.TIME).toString());

            ImageView mail = IMViewHolder.get(convertView,
                    R.id.feedback_ticket_list_newmessageitem_mail);
            ImageView redpot = IMViewHolder.get(convertView,
                    R.id.feedback_ticket_list_newmessage_redpot);
            TextView newMessageNum = IMViewHolder.get(convertView,
                    R.id.feedback_ticket_list_newmessage_number);
            ImageView openMail = IMViewHolder.get(convertView,
                    R.id.feedback_ticket_list_newmessageitem_mail_open);
            TextView closed = IMViewHolder.get(convertView,
                    R.id.feedback_ticket_list_message_close);
            // The boxed status is cast to Integer and unboxed; a status matching none of the cases
            // leaves the icons as the reused row last had them.
            int status = (Integer) getItem(position).get(ConversationStatusBean.STATUS);
            switch (status) {
                // Ended: the closed mail icon only. A support reply: the mail icon with the red dot.
                // The player's new feedback: the open mail icon only.
                case ConversationStatusBean.STATUS_END_SUPPORTER:
                    mail.setVisibility(View.VISIBLE);
                    redpot.setVisibility(View.GONE);
                    newMessageNum.setVisibility(View.GONE);
                    closed.setVisibility(View.GONE);
                    openMail.setVisibility(View.GONE);
                    break;
                case ConversationStatusBean.STATUS_SUPPORTER_HAVE_REPLIED:
                case ConversationStatusBean.STATUS_SUPPORTER_HAVE_REPLIED_AUTO:
                    closed.setVisibility(View.GONE);
                    newMessageNum.setVisibility(View.GONE);
                    openMail.setVisibility(View.GONE);
                    redpot.setVisibility(View.VISIBLE);
                    mail.setVisibility(View.VISIBLE);
                    break;
                case ConversationStatusBean.STATUS_PLAYER_NEW_FEEDBACK:
                    openMail.setVisibility(View.VISIBLE);
                    closed.setVisibility(View.GONE);
                    newMessageNum.setVisibility(View.GONE);
                    redpot.setVisibility(View.GONE);
                    mail.setVisibility(View.GONE);
                    break;
            }

            return convertView;
        }
    }

    private ListViewUpDown newMessageLv;
    NewMessageAdapter newMessageAdapter = null;


    /**
     * Builds a fresh map per bean, in list order, and hands the whole new list to the adapter; for
     * example an empty bean list yields zero rows and clears any shown before.
     */
    private void updateDisplayListAdapterContent(ArrayList<ConversationStatusBean> arrayListCS) {
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
        int length = arrayListCS.size();

        for (int i = 0; i < length ; i++) {
            HashMap<String, Object> listItemHashMap = new HashMap<String, Object>();
            ConversationStatusBean conversation = arrayListCS.get(i);

            IMLogger.d(conversation.toString());
            listItemHashMap.put(ConversationStatusBean.TITLE, conversation.getTitle());
            listItemHashMap.put(ConversationStatusBean.TIME, conversation.getLastUpdate());
            listItemHashMap.put(ConversationStatusBean.STATUS, conversation.getStatus());
            arrayList.add(listItemHashMap);

        }
        // The adapter gets the whole list, an empty one too, so no row outlives its bean.
        if (null != newMessageAdapter) {
            newMessageAdapter.setData(arrayList);
            newMessageAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws; together with
        // the fullscreen flags this hides both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏窗口
        setContentView(R.layout.feedback_message_list);
        // Only the first screen to find this shared static still null sets it, so later screens
        // keep that value.
        if (null == Constants.CURRENT_PACKAGE_NAME) {
            Constants.CURRENT_PACKAGE_NAME = getPackageName();
        }

        backBtn = (Button)findViewById(R.id.feedback_back);//按钮初始化
        contactBtn = (Button)findViewById(R.id.feedback_contact);
        // The cast requires this layout id to name a ListViewUpDown.
        newMessageLv = (ListViewUpDown)findViewById(R.id.feedback_ticket_listview);

        /**
         * 按钮动作及监听
         */
        backBtn.setOnClickListener(new Button.OnClickListener()//创建监听
        {
            @Override
            public void onClick(View v)
            {
                // Finishing returns to whatever screen started this one.
                finish();
            }
        });

        contactBtn.setOnClickListener(new Button.OnClickListener()//创建监听
        {
            @Override
            public void onClick(View v)
            {
                // The report screen opens on top; when it closes, onResume reloads the status
                // file.
                Intent intent = new Intent(IMFeedbackNewMessageActivity.this, IMFeedbackReportActivity.class);
                startActivity(intent);
            }
        });

        //创建adapter
        newMessageAdapter = new NewMessageAdapter(this);
        // The adapter holds no rows yet; onResume supplies them.
        newMessageLv.setAdapter(newMessageAdapter);

        newMessageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Guards taps before the first read; afterwards position maps straight to the bean
                // because the rows were built from this list in the same order.
                if (null != arrayListConversationStatus) {
                    Intent intent = new Intent(IMFeedbackNewMessageActivity.this, IMFeedbackConversationActivity.class);
                    ConversationStatusBean tmp = arrayListConversationStatus.get(position);
                    IMLogger.d("NewFeebackListView onItemClick at = " + position + " , and its conversationId is " + tmp.getConversiontId());

                    // The bean is passed whole, IS_NEW_CONVERSATION_ID is false since the row is
                    // an existing conversation, and the title goes as a separate extra.
                    intent.putExtra(ConversationStatusBean.CONVERSTAION_INFO, tmp);
                    intent.putExtra(ConversationStatusBean.IS_NEW_CONVERSATION_ID, false);
                    intent.putExtra(ConversationStatusBean.CONVERSATION_TITLE, tmp.getTitle());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes statuses changed while the conversation or report screen
        // was open show up on return.
        fileUtils = new IMFileUtils<ConversationStatusBean>();
        // Per-app, per-user path: root, package name, users directory, then the folder named by
        // IMFeedbackHttp.openId, then CONVERSATION_STATUS_FILE; openId must already hold the
        // current user when this runs.
        String readFilePath = Constants.FILES_STORE_ROOT_PATH + getPackageName() + Constants.USERS_DIRECTORY + IMFeedbackHttp.openId + File.separator + Constants.CONVERSATION_STATUS_FILE;
        // The new list replaces the one the click handler uses and goes straight to the adapter,
        // so the two stay in step.
        arrayListConversationStatus = fileUtils.objectRead(readFilePath);
        updateDisplayListAdapterContent(arrayListConversationStatus);//adapter update
    }

}
