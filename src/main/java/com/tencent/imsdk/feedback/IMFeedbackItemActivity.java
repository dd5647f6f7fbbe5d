/*
 * Shows one FAQ's stored HTML page in a full-screen WebView under its category name and lets the
 * user vote it helpful or not. The file path, FAQ ID and category arrive as intent extras from
 * IMFeedbackFaqFragment; votes go through the IMFeedbackHttp singleton, which gets this activity
 * as context before any button exists.
 */
package com.tencent.imsdk.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.imsdk.feedback.utils.Constants;
import com.tencent.imsdk.tool.etc.IMLogger;

public class IMFeedbackItemActivity extends Activity {

    private Button feedbackBtn = null;
    private TextView feedbackCategoryTxt = null;
    private Button feedbackHelpfulyes = null;
    private Button feedbackHelpfulno = null;
    private WebView feedbackItemWebview;
    private String faqID = null, itemCategory;
    private String detailPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.feedback_item_webview);

        // Fills the shared package name if nothing in this process has set it yet, since stored
        // FAQ paths depend on it.
        if (Constants.CURRENT_PACKAGE_NAME == null) {
            Constants.CURRENT_PACKAGE_NAME = getPackageName();
        }

        Intent intent = getIntent();
        if (intent != null) { // get item extras from intent

            // Without extras all three values stay null: no page is loaded, the title is empty and
            // a vote sends a null ID.
            if (intent.getExtras() != null) {
                faqID = intent.getStringExtra("faq_id");
                detailPath = intent.getStringExtra(Constants.DETAIL_FILE_PATH);
                itemCategory = intent.getStringExtra("item_category");
            } else {
                IMLogger.e("Extras is Empty ... ");
            }
        }
        IMFeedbackHttp.getInstance().setmContext(this);

        feedbackBtn = (Button) findViewById(R.id.feedback_webview_back);
        feedbackCategoryTxt = (TextView) findViewById(R.id.feedback_webview_category);
        feedbackItemWebview = (WebView) findViewById(R.id.feedback_item_webview);
        feedbackHelpfulyes = (Button) findViewById(R.id.feedback_helpfulornot_yes);
        feedbackHelpfulno = (Button) findViewById(R.id.feedback_helpfulornot_no);

        feedbackCategoryTxt.setText(itemCategory);

        IMLogger.d("detailPath = " + detailPath);

        if (detailPath != null) {
            feedbackItemWebview.loadUrl("file://" + detailPath);
        }

        feedbackBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IMFeedbackItemActivity.this.finish();
                }
        });

        feedbackHelpfulyes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 1 votes the FAQ as helpful
                    IMFeedbackHttp.getInstance().voteFAQ(1, faqID);
                    // Both buttons are disabled after either vote, so each screen sends at most
                    // one vote.
                    feedbackHelpfulyes.setEnabled(false);
                    feedbackHelpfulno.setEnabled(false);
                }
        });

        feedbackHelpfulno.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 2 votes the FAQ as not helpful
                    IMFeedbackHttp.getInstance().voteFAQ(2, faqID);
                    feedbackHelpfulyes.setEnabled(false);
                    feedbackHelpfulno.setEnabled(false);
                }
        });

    }
}
