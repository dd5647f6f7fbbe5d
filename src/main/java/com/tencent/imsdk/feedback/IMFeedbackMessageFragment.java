/*
 * Shows the current user's feedback conversations as a list inside the feedback activity,
 * rereading them from a per-user status file each time the fragment resumes. onCreateView inflates
 * the layout, wires the back, contact and row-click handlers, and attaches an empty
 * NewMessageAdapter. onResume then reads the saved ConversationStatusBean list, and
 * updateDisplayListAdapterContent turns each bean into a title, time and status map, which the
 * adapter draws as a row with icons chosen by status. Beans and rows are kept in the same order,
 * so a tapped row's position picks its bean, and that bean is handed to the conversation screen.
 */
package com.tencent.imsdk.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class IMFeedbackMessageFragment extends Fragment {
    private Button backBtn;
    private Button contactBtn;
    private IMFileUtils<ConversationStatusBean> fileUtils;
    /**
     * Beans from the last file read, in row order; the click handler indexes it by list position,
     * and it stays null until the first onResume.
     */
    private ArrayList<ConversationStatusBean> arrayListConversationStatus;
    private int newMessageStatus = 0;

    private int newMessageNumber = 0;

    /**
     * Adapter over plain maps, not beans: each map holds the TITLE, TIME and STATUS keys filled by
     * updateDisplayListAdapterContent, and getView reads exactly those three back.
     */
    public class NewMessageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<HashMap<String, Object>> listItem;

        /**
         * Starts with an empty list so the list view can take this adapter in onCreateView, before
         * any data is read, and show zero rows.
         */
        public NewMessageAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            listItem = new ArrayList<HashMap<String, Object>>();
        }

        /**
         * Replaces the list reference outright; the list view only redraws after
         * notifyDataSetChanged, which updateDisplayListAdapterContent calls right after this.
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
            // Positions at or past the end give null instead of throwing.
            return position < listItem.size() ? listItem.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler below goes by position, never by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row comes back with the icon visibilities of whatever row it last showed,
            // so each handled status below sets all five icon views again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.feedback_message_list_item, null);
            }

            // Child views are looked up by id inside this row through IMViewHolder; toString is
            // called on the stored title and time, so those map values must not be null.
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
            // The status went into the map boxed as an Object and is cast back to Integer and
            // unboxed here; a status matching no case leaves the five icons as the recycled row
            // last had them.
            int status = (Integer) getItem(position).get(ConversationStatusBean.STATUS);
            switch (status) {
                // An ended conversation shows only the closed mail icon.
                case ConversationStatusBean.STATUS_END_SUPPORTER:
                    mail.setVisibility(View.VISIBLE);
                    redpot.setVisibility(View.GONE);
                    newMessageNum.setVisibility(View.GONE);
                    closed.setVisibility(View.GONE);
                    openMail.setVisibility(View.GONE);
                    break;
                // A support reply shows the mail icon with the red dot on it.
                case ConversationStatusBean.STATUS_SUPPORTER_HAVE_REPLIED:
                case ConversationStatusBean.STATUS_SUPPORTER_HAVE_REPLIED_AUTO:
                    closed.setVisibility(View.GONE);
                    newMessageNum.setVisibility(View.GONE);
                    openMail.setVisibility(View.GONE);
                    redpot.setVisibility(View.VISIBLE);
                    mail.setVisibility(View.VISIBLE);
                    break;
                // The player's new feedback shows only the open mail icon.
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
     * Rebuilds all rows from scratch on each call: one new map per bean, in the bean list's order,
     * so row i describes arrayListCS.get(i); for example three beans give three maps and getCount
     * then returns 3.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing the container still gives the layout root its layout params.
        View view = inflater.inflate(R.layout.feedback_message_list, container, false);
        ((IMFeedbackActivity) getActivity()).currentFragment = this;
        // The shared static is only filled while it is still null, so whichever screen runs first
        // sets the package name for the rest.
        if (null == Constants.CURRENT_PACKAGE_NAME) {
            Constants.CURRENT_PACKAGE_NAME = getActivity().getPackageName();
        }

        backBtn = (Button)view.findViewById(R.id.feedback_back);//按钮初始化
        contactBtn = (Button)view.findViewById(R.id.feedback_contact);
        // The cast means this layout id must name a ListViewUpDown.
        newMessageLv = (ListViewUpDown)view.findViewById(R.id.feedback_ticket_listview);

        /**
         * 按钮动作及监听
         */
        backBtn.setOnClickListener(new Button.OnClickListener()//创建监听
        {
            @Override
            public void onClick(View v)
            {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();

            }
        });

        contactBtn.setOnClickListener(new Button.OnClickListener()//创建监听
        {
            @Override
            public void onClick(View v)
            {
                // The report screen opens over the host activity; when it returns, onResume
                // rereads the status file.
                Intent intent = new Intent(getActivity(), IMFeedbackReportActivity.class);
                startActivity(intent);
            }
        });

        //创建adapter
        newMessageAdapter = new NewMessageAdapter(getActivity());
        // Attached with an empty list; rows only appear once onResume supplies data.
        newMessageLv.setAdapter(newMessageAdapter);

        newMessageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The null check covers taps before the first read; after it, position indexes the
                // bean directly because the rows were built from this same list in order.
                if (null != arrayListConversationStatus) {
                    Intent intent = new Intent(getActivity(), IMFeedbackConversationActivity.class);
                    ConversationStatusBean tmp = arrayListConversationStatus.get(position);
                    IMLogger.d("NewFeebackListView onItemClick at = " + position + " , and its conversationId is " + tmp.getConversiontId());

                    // The whole bean travels as an extra, IS_NEW_CONVERSATION_ID is false because
                    // the row is an existing conversation, and the title is also passed on its
                    // own.
                    intent.putExtra(ConversationStatusBean.CONVERSTAION_INFO, tmp);
                    intent.putExtra(ConversationStatusBean.IS_NEW_CONVERSATION_ID, false);
                    intent.putExtra(ConversationStatusBean.CONVERSATION_TITLE, tmp.getTitle());
                    startActivity(intent);
                }

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on every resume means that coming back from the conversation or report screen
        // shows the statuses as they are in the file now.
        fileUtils = new IMFileUtils<ConversationStatusBean>();
        // The path is per app and per user: root, package name, users directory, then
        // IMFeedbackHttp.openId as a folder holding CONVERSATION_STATUS_FILE; openId is read at
        // this moment, so it must already hold the current user.
        String readFilePath = Constants.FILES_STORE_ROOT_PATH + getActivity().getPackageName() + Constants.USERS_DIRECTORY + IMFeedbackHttp.openId + File.separator + Constants.CONVERSATION_STATUS_FILE;
        // The result both replaces the bean list used by the click handler and feeds the adapter,
        // which keeps positions in step.
        arrayListConversationStatus = fileUtils.objectRead(readFilePath);
        updateDisplayListAdapterContent(arrayListConversationStatus);//adapter update

        // Each bean is logged once more here, after updateDisplayListAdapterContent has already
        // logged it.
        int size = arrayListConversationStatus.size();
        for(int i = 0; i < size; i++) {
            IMLogger.d("arrayListConversationStatus"+i+":"+arrayListConversationStatus.get(i).toString());
        }
    }

}
