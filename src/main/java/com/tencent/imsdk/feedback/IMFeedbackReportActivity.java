/*
 * Collects a new issue report and sends it through IMFeedbackHttp: text only when no image was
 * picked, otherwise text with the picked images. Picked images are kept as file paths in a list
 * that mirrors a row of thumbnail views, and each view has a button that removes both. The shared
 * userInform callback either shows a failure toast and leaves the form for a retry, or confirms
 * the send and clears the title, content and images.
 */
package com.tencent.imsdk.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.feedback.beans.ConversationStatusBean;
import com.tencent.imsdk.feedback.utils.Constants;
import com.tencent.imsdk.feedback.utils.Helper;
import com.tencent.imsdk.feedback.utils.WaitingDialog;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.util.ArrayList;

/**
 * Reports a new issue: a category of the issue_type list, a title, the content and up to three
 * images from the gallery. The server's answer opens a new conversation in the Message tab.
 */
public class IMFeedbackReportActivity extends Activity {
    /**
     * Checked when the image button is pressed, before the gallery opens.
     */
    private static final int MAX_IMAGES = 3;

    /**
     * Tells the player how a send went: the conversation it went to, or null when it failed.
     */
    public interface IUserInform {
        void informUser(ConversationStatusBean conversationStatus);
    }

    private EditText titleEdit;
    private EditText contentEdit;
    private Spinner categorySpinner;
    private LinearLayout imageListLayout;
    /**
     * Local file paths of the picked images, in pick order, kept in step with the thumbnail row.
     */
    private final ArrayList<String> imagePaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.feedback_report);

        titleEdit = (EditText) findViewById(R.id.feedback_report_issue_title);
        contentEdit = (EditText) findViewById(R.id.feedback_report_issue_reportcontent);
        categorySpinner = (Spinner) findViewById(R.id.feedback_report_issue_issuetype_select);
        imageListLayout = (LinearLayout) findViewById(R.id.feedback_report_issue_image_listview);

        // The spinner shows the issue_type string array, and submit turns its position into the
        // category id.
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter.createFromResource(this, R.array.issue_type,
                android.R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);

        findViewById(R.id.feedback_report_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.feedback_report_issue_image_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three paths already listed, a toast appears instead of the picker.
                if (imagePaths.size() >= MAX_IMAGES) {
                    Toast.makeText(IMFeedbackReportActivity.this, R.string.feedback_report_imagenum_more_hint,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, Constants.SELECT_PICTURE_BY_PICK_PHOTO);
            }
        });

        ((Button) findViewById(R.id.feedback_report_issue_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The send calls show their waiting dialog on this screen.
        WaitingDialog.getInstance().onResumeDialog(this);
    }

    private void submit() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // The title is checked before the content, so if both are empty only the title error
        // shows; setError marks the field and the toast repeats the hint.
        if (title.length() == 0) {
            titleEdit.setError(getString(R.string.feedback_report_need_title));
            Toast.makeText(this, R.string.feedback_report_need_title, Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.length() == 0) {
            contentEdit.setError(getString(R.string.feedback_report_need_content));
            Toast.makeText(this, R.string.feedback_report_need_content, Toast.LENGTH_SHORT).show();
            return;
        }
        // Categories count from 1 in the order of the issue_type list.
        int categoryId = categorySpinner.getSelectedItemPosition() + 1;
        // A new conversation (newOrOld 1) opened by a text entry (addType 1).
        RequestParams params = IMFeedbackRequestInfo.buildSendFeedbackRequestParams(title, content, categoryId, 0, 1, 1);
        String fromWho = getString(R.string.feedback_from_me);
        // For example, the third issue type (position 2) is sent as category 3. Without images the
        // plain report call is used. With any images, the text-and-image call gets its own copy of
        // the paths, so later removals or the reset in userInform do not change what is uploaded.
        if (imagePaths.isEmpty()) {
            IMFeedbackHttp.getInstance().sendFeedbackReport(params, userInform, title, content, fromWho, categoryId);
        } else {
            IMFeedbackHttp.getInstance().sendFeedbackReportTextAndImage(params, userInform, title, content, fromWho,
                    categoryId, new ArrayList<String>(imagePaths));
        }
    }

    /**
     * One callback serves both send paths; IMFeedbackHttp calls it with the conversation, or with
     * null on failure.
     */
    private final IUserInform userInform = new IUserInform() {
        @Override
        public void informUser(ConversationStatusBean conversationStatus) {
            // On failure the form is left filled so the player can send again.
            if (conversationStatus == null) {
                Toast.makeText(IMFeedbackReportActivity.this, R.string.feedback_report_welcome_message_failed,
                        Toast.LENGTH_LONG).show();
                return;
            }
            IMLogger.d("report sent : " + conversationStatus);
            Toast.makeText(IMFeedbackReportActivity.this, R.string.feedback_report_welcome_message,
                    Toast.LENGTH_LONG).show();
            // The path list and the thumbnail row are cleared together, which keeps them in step
            // for the next report.
            titleEdit.setText("");
            contentEdit.setText("");
            imagePaths.clear();
            imageListLayout.removeAllViews();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick, and a result without a content URI.
        if (requestCode != Constants.SELECT_PICTURE_BY_PICK_PHOTO || resultCode != RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        // A URI with no file path behind it is logged and dropped, so the image list does not
        // grow.
        String path = Helper.pickedImagePath(this, data.getData());
        if (path == null) {
            IMLogger.e("no file for the picked image " + data.getData());
            return;
        }
        addImage(path);
    }


    private void addImage(final String path) {
        // The path and its view are added together; each remove button captures its own path and
        // view, so a deletion drops exactly that pair.
        imagePaths.add(path);
        final View item = getLayoutInflater().inflate(R.layout.feedback_report_image_listview, imageListLayout, false);
        ((ImageView) item.findViewById(R.id.feedback_report_issue_image_imageview))
                .setImageBitmap(Helper.getOriginalLocalBitmap(path));
        item.findViewById(R.id.feedback_report_issue_image_imagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) drops the first equal path, so if one image was picked twice,
                // each removal still takes away one entry and one view.
                imagePaths.remove(path);
                imageListLayout.removeView(item);
            }
        });
        imageListLayout.addView(item);
    }
}
