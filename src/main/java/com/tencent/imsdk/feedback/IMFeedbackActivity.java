/*
 * Full-screen screen with two bottom tabs, FAQ and Message, each a fragment inside a
 * FragmentTabHost. On create it initializes the IMFeedbackHttp singleton, starts a feedback fetch
 * and registers its handler there. A background thread checks the local unread count and, through
 * the handler, shows a red dot on the Message tab. Switching tabs swaps the icons and text
 * colours, and opening Message hides the red dot. onDestroy unregisters the handler.
 */
package com.tencent.imsdk.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.imsdk.feedback.utils.Constants;

public class IMFeedbackActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    /**
     * Set once in onCreate to the fragment tagged FAQ; the back key consults only this field.
     */
    public Fragment currentFragment = null;
    String currentTabId = "";
    private FragmentTabHost mTabHost;
    View faq_tab_view;
    TextView faqText;
    View message_tab_view;
    ImageView messageImage;
    ImageView faqImage;
    TextView messageText;
    ImageView messageRedPot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.imfeedback_main_activity);
        IMFeedbackHttp.getInstance().initialize(this);
        IMFeedbackHttp.getInstance().fetchFeedback();

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Fragments for both tabs are placed in the R.id.content container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.content);

        faq_tab_view = getLayoutInflater().inflate(R.layout.faq_tab_view, null);
        message_tab_view = getLayoutInflater().inflate(R.layout.message_tab_view, null);
        faqImage = (ImageView) faq_tab_view.findViewById(R.id.feedback_faq_image_indicator);
        faqText = (TextView) faq_tab_view.findViewById(R.id.feedback_faq_text_indicator);
        messageImage = (ImageView) message_tab_view.findViewById(R.id.feedback_message_image_indicator);
        messageText = (TextView) message_tab_view.findViewById(R.id.feedback_message_text_indicator);
        messageRedPot = (ImageView) message_tab_view.findViewById(R.id.feedback_message_redpot_indicator);
        // The tags FAQ and Message are the tab ids that onTabChanged compares.
        mTabHost.addTab(mTabHost.newTabSpec("FAQ").setIndicator(faq_tab_view),
                IMFeedbackFaqFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("Message").setIndicator(message_tab_view),
                IMFeedbackMessageFragment.class, null);
        mTabHost.setOnTabChangedListener(this);

        currentFragment = getSupportFragmentManager().findFragmentByTag("FAQ");

        // Lets IMFeedbackHttp post to this screen's handler; onDestroy sets it back to null.
        IMFeedbackHttp.getInstance().setMainHandler(handler);
        // The local unread count is read off the UI thread, and only the resulting message touches
        // views.
        new Thread(new PrepareData4MessageButton()).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        IMFeedbackHttp.getInstance().setMainHandler(null);
        super.onDestroy();
    }

    @Override
    public void onTabChanged(String tabId) {
        currentTabId = tabId;
        mTabHost.setCurrentTabByTag(tabId);
        Log.i("onTabChanged","tabId: " + tabId);
        if (tabId.equals("FAQ")) {
            // The active tab gets its highlighted icon and the selected text colour, and the other
            // tab gets the plain ones.
            faqImage.setBackground(getResources().getDrawable(R.drawable.faqico_01));
            faqText.setTextColor(getResources().getColor(R.color.feedback_bottom_tab_text_color_select));
            messageImage.setBackground(getResources().getDrawable(R.drawable.messageico_00));
            messageText.setTextColor(getResources().getColor(R.color.feedback_bottom_tab_text_color));
        } else if (tabId.equals("Message")) {
            faqImage.setBackground(getResources().getDrawable(R.drawable.faqico_00));
            faqText.setTextColor(getResources().getColor(R.color.feedback_bottom_tab_text_color));
            messageImage.setBackground(getResources().getDrawable(R.drawable.messageico_01));
            messageText.setTextColor(getResources().getColor(R.color.feedback_bottom_tab_text_color_select));
            // Viewing the messages clears the unread marker.
            messageRedPot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the FAQ fragment is passed to that fragment's own back listener, with a null
        // view, instead of closing; otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment instanceof IMFeedbackFaqFragment) {
                IMFeedbackFaqFragment f = (IMFeedbackFaqFragment)currentFragment;
                f.backButtonListener.onClick(null);
            } else {
                finish();
            }
        }

        // Returns false for every key, including back.
        return false;
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs on the UI thread and can
     * change views for messages sent from the worker thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent from PrepareData4MessageButton when the local unread count is above zero.
                case Constants.COMMON_UPDATE_QUESTION_BUTTON:
                    messageRedPot.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private class PrepareData4MessageButton implements Runnable {
        @Override
        public void run() {
            if (IMFeedbackHttp.getInstance().getTotalUnreadMessageFromLocal(IMFeedbackHttp.Language) > 0 && handler != null) {
                handler.sendEmptyMessage(Constants.COMMON_UPDATE_QUESTION_BUTTON);
            }
        }
    }
}
