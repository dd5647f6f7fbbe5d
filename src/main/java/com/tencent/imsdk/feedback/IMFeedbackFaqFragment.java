/*
 * Shows a two-level FAQ browser inside a tabbed feedback activity: a list of category names, and
 * on tapping one, that category's FAQs, where tapping an FAQ opens IMFeedbackItemActivity on its
 * stored detail page. onCreateView reads language, zone and character from the activity's intent
 * and configures IMFeedbackHttp. It then switches the locale and asks the backend for FAQs changed
 * since a locally stored time, with this fragment's handler registered for the reply. Background
 * threads build the category and FAQ lists under the fragment's lock and check for unread
 * messages, then post to the handler, which refreshes the shared FileAdapter or shows the
 * activity's unread dot. The back button and search view only change what that adapter displays.
 */
package com.tencent.imsdk.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.feedback.beans.FAQContentBean;
import com.tencent.imsdk.feedback.utils.Constants;
import com.tencent.imsdk.feedback.utils.Helper;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class IMFeedbackFaqFragment extends Fragment {

    private SearchView searchView = null;
    private Button backBtn = null;
    private Button contactBtn = null;
    private ListView feedbackLv = null;
    private Button messageBtn = null;
    /**
     * Single adapter for both pages and for search: setTotalObjects gives it every category and
     * FAQ string, while replaceDisplayObjects chooses what the current page shows.
     */
    private FileAdapter feedbackLa = null;
    public TabWidget tabWidget;
    public String sLanguage = "en", sZone = "zone", sCharacter = "role"; // en is default value
    private RelativeLayout relativeLyoutBottomBar;
    private LinearLayout topSerachBar;
    private ImageView messageRedPot, messageRedPotNew;
    private TextView topTitle, messageNumber;
    public File parent = null;
    // FIRST_DIRECTORY: the category list is shown; Second_DIRECTORY: the FAQ list of a category
    private int currentDirectory = Constants.FIRST_DIRECTORY;
    private Context mContext;

    public int getCurrentDirectory() {
        return currentDirectory;
    }

    /**
     * Category name to its FAQ strings in backend order; each string is the FAQ title,
     * Constants.FEEDBACK_BLANK and the FAQ's stored HTML body, so one string serves as list label,
     * search text and map key.
     */
    private HashMap<String, ArrayList<String>> categoryNameAndItsFAQHashMap;
    /**
     * Maps each FAQ string back to its FAQ ID; if two FAQs produce the identical string, the later
     * ID wins.
     */
    private HashMap<String, String> fAQAndIDHashMap;
    /**
     * Category names in order of first appearance; this is the category page, and membership here
     * decides whether a tapped item is treated as a category.
     */
    private ArrayList<String> categoryNameArrayList;
    /**
     * Every category name followed by the FAQ strings met after it, the full set the adapter
     * searches; the handler sets it to null to force a rebuild.
     */
    private ArrayList<String> totalFAQContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_feedback, container, false);
        ((IMFeedbackActivity) getActivity()).currentFragment = this;
        // get default incoming language extra
        sLanguage = getActivity().getIntent().getStringExtra("language_extra");
        sZone = getActivity().getIntent().getStringExtra("zone_extra");
        sCharacter = getActivity().getIntent().getStringExtra("character_extra");

        IMFeedbackHttp.setZone(sZone);
        IMFeedbackHttp.setsCharacter(sCharacter);

        // A missing language extra falls back to English; Helper.changeLanguage then normalizes
        // it, and the result serves as locale, request parameter and path segment for stored FAQ
        // files.
        if (sLanguage == null) {
            sLanguage = "English";
        }
        sLanguage = Helper.changeLanguage(sLanguage);
        IMFeedbackHttp.setLanguage(sLanguage);
        // Runs before any string resource is read below, so the query hint and later titles come
        // from the chosen language.
        dynamicLanguage(sLanguage);

        mContext = getActivity();

        IMFeedbackHttp.getInstance().initialize(getActivity());

        // Must be set before pullTotalInfoFromBackend and the list thread, since every stored FAQ
        // path is built from it.
        Constants.CURRENT_PACKAGE_NAME = getActivity().getPackageName();
        pullTotalInfoFromBackend(sLanguage);

        feedbackLa = new FileAdapter(getActivity());
        backBtn = (Button) view.findViewById(R.id.feedback_back);
        contactBtn = (Button) view.findViewById(R.id.feedback_contact);
        feedbackLv = (ListView) view.findViewById(R.id.feedback_listview);
        topSerachBar = (LinearLayout) view.findViewById(R.id.top_serach_bar);
        searchView = (SearchView) view.findViewById(R.id.feedback_search_view);

        searchView.setOnQueryTextListener(searchListener);
        searchView.setSubmitButtonEnabled(true);
        // Of the two iconified calls the later one, false, takes effect, so the search field
        // starts expanded.
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint(getResources().getString(R.string.feedback_serch_hint));
        searchView.setIconifiedByDefault(false);

        topTitle = (TextView) view.findViewById(R.id.feedback_list);
        // The tab strip belongs to the hosting activity, not to this fragment's layout; it is
        // hidden while a category is open.
        tabWidget = (TabWidget) getActivity().findViewById(android.R.id.tabs);
        // add click listener
        backBtn.setOnClickListener(backButtonListener);
        contactBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), IMFeedbackReportActivity.class);
                    startActivity(intent);
                }
        });

        feedbackLv.setAdapter(feedbackLa);
        feedbackLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            String category = "";

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from whatever the adapter shows, which during a search mixes
                // categories and FAQs, so the page is decided by the item itself rather than by
                // the previous currentDirectory.
                String item = feedbackLa.getItem(position);

                IMLogger.d("item = " + item);

                // Any item whose text equals a category name is treated as a category, everything
                // else as an FAQ.
                if (categoryNameArrayList.contains(item)) {
                    currentDirectory = Constants.FIRST_DIRECTORY;
                } else {
                    currentDirectory = Constants.Second_DIRECTORY;
                }

                ArrayList<String> tmp;

                if (currentDirectory == Constants.FIRST_DIRECTORY) {
                    if (categoryNameAndItsFAQHashMap != null) {
                        // On success the search bar and tabs are hidden and the category's FAQs
                        // replace the list; currentDirectory becomes Second_DIRECTORY so the back
                        // button returns to the categories.
                        tmp = categoryNameAndItsFAQHashMap.get(item);
                        if (tmp.size() > 0) {
                            viewsSwitch(View.GONE);
                            tabWidget.setVisibility(View.GONE);
                            feedbackLa.replaceDisplayObjects(tmp);
                            currentDirectory = Constants.Second_DIRECTORY;
                            topTitle.setText(item);
                            // Kept in the listener so the detail screen can show the category; it
                            // holds the last opened category, even when an FAQ is later tapped
                            // from search results.
                            category = item;
                            IMLogger.d("item category  = " + category);
                        } else {
                            Toast.makeText(mContext, R.string.empty_directory_hint, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (currentDirectory == Constants.Second_DIRECTORY) {
                    Intent intent = new Intent(getActivity(), IMFeedbackItemActivity.class);
                    // The path has the same layout splitCategoryAndFAQ2HashMap reads the body
                    // from, so the detail screen shows the stored file that fed the search text.
                    String faqID = fAQAndIDHashMap.get(item);
                    String eachDetailPath = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                    + Constants.FAQ_DETAIL_DIRECTORY + sLanguage + File.separator
                                    + Constants.EACH_LANGUAGE_FAQ_DETAIL_DIRECTORY + faqID;
                    IMLogger.d("Detail path = " + eachDetailPath);

                    intent.putExtra(Constants.DETAIL_FILE_PATH, eachDetailPath);
                    intent.putExtra("faq_id", faqID);
                    intent.putExtra("item_category", category);
                    IMLogger.d("category = " + category);

                    startActivity(intent);
                }
            }
        });

        // prepare data for message button
        new Thread(new PrepareData4MessageButton()).start();

        // prepare data for listview
        new Thread(new PrepareData4ListView(sLanguage)).start();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getActivity().getIntent();

        if (intent != null) {
            IMLogger.d(intent.getExtras());
        }
        // Clears any search left from before; since onResume also follows onCreateView, two list
        // threads start on first display, but splitCategoryAndFAQ2HashMap is synchronized and only
        // the first one builds.
        searchView.setQuery("", false);

        // prepare data for listview
        new Thread(new PrepareData4ListView(sLanguage)).start();

    }

    /*
     * dynamic switch to specific language
     */
    @SuppressWarnings("deprecation")
    private void dynamicLanguage(String language) {
        Locale locale = new Locale(language);
        // Changes the process-wide default locale as well as this activity's resource
        // configuration.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        getActivity().getResources().updateConfiguration(config, null);
    }

    /*
     * request all FAQs of the language from backend, passing the last update
     * time stored locally (or a default one if none is stored)
     */
    private void pullTotalInfoFromBackend(String sLanguage) {
        try {
            // Holds this language's last update time; when the file is empty or its first line is
            // blank, the fixed default timestamp is sent instead.
            File dtLastUpdateFile = Helper.createNewFile(Constants.FILES_STORE_ROOT_PATH
                            + Constants.CURRENT_PACKAGE_NAME + Constants.FAQ_DETAIL_DIRECTORY + sLanguage
                            + Constants.EACH_LANGUAGE_LASTUPDATE_FILE);
            IMLogger.d("dtLastUpdateFile path :" + dtLastUpdateFile.toString());

            String dtLastUpdate = "2015-08-01 14:00:00";

            if (dtLastUpdateFile.length() > 0) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(dtLastUpdateFile));
                String temp = bufferedReader.readLine();
                if (temp != null && temp.length() != 0) {
                    dtLastUpdate = temp;
                }
                bufferedReader.close();
            }

            RequestParams params = new RequestParams();
            params.add("iAppId", String.valueOf(IMFeedbackHttp.gameId));
            params.add("sLanguage", sLanguage);
            params.add("dtLastUpdate", dtLastUpdate);

            // The handler is registered before the request so the reply can reach this fragment;
            // an IOException while reading the file skips the request entirely.
            IMFeedbackHttp.getInstance().setCommonHandler(handler);
            IMFeedbackHttp.getInstance().fetchAllFAQ(params, sLanguage);

            IMLogger.d("pullTotalInfoFromBackend  params:" + params.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides or shows the search bar together with its search view when entering or leaving a
     * category.
     */
    private void viewsSwitch(int visibility) {
        topSerachBar.setVisibility(visibility);
        searchView.setVisibility(visibility);
    }

    /*
     * generate data for(level-1-level-2) knowledge list. level-1 is listview
     * item's categoryName ,called sCategoryName. level-2 is all faqTitles or
     * question titles in the above categoryNames ,called sFaqTitle.
     */
    private synchronized void splitCategoryAndFAQ2HashMap(String language, boolean forceUpdate) {
        IMLogger.d(" forceUpdate = " + forceUpdate);

        // Rebuilds only when forceUpdate is true and at least one list is still null, so calls
        // after a successful build do nothing; a null or empty FAQ list from IMFeedbackHttp leaves
        // the old state.
        if (forceUpdate) {
            if (categoryNameAndItsFAQHashMap == null || categoryNameArrayList == null || totalFAQContent == null) {
                ArrayList<FAQContentBean> FAQArrayListTmp = IMFeedbackHttp.getInstance().getFAQContentList(language);
                if (FAQArrayListTmp != null && FAQArrayListTmp.size() != 0) {
                    // All four collections are replaced together. Example: beans (A, q1), (B, q2),
                    // (A, q3) give categories [A, B], totalFAQContent [A, s1, B, s2, s3], and A to
                    // [s1, s3], B to [s2], each s being title, blank and body.
                    categoryNameAndItsFAQHashMap = new HashMap<String, ArrayList<String>>();
                    categoryNameArrayList = new ArrayList<String>();
                    totalFAQContent = new ArrayList<String>();
                    fAQAndIDHashMap = new HashMap<String, String>();

                    IMLogger.d("Split FAQContent start ...  ");

                    for (FAQContentBean FAQContentTmp : FAQArrayListTmp) {
                        ArrayList<String> subFAQList = categoryNameAndItsFAQHashMap.get(FAQContentTmp.sCategoryName);
                        if (subFAQList == null) {
                            subFAQList = new ArrayList<String>();
                            categoryNameArrayList.add(FAQContentTmp.sCategoryName); // level-1
                            totalFAQContent.add(FAQContentTmp.sCategoryName);
                        }
                        // The path uses the fragment's sLanguage field; a failed read leaves the
                        // body empty, so the FAQ is still listed and searchable by title only.
                        String filePath = Constants.FILES_STORE_ROOT_PATH + Constants.CURRENT_PACKAGE_NAME
                                        + Constants.FAQ_DETAIL_DIRECTORY + sLanguage + File.separator
                                        + Constants.EACH_LANGUAGE_FAQ_DETAIL_DIRECTORY + FAQContentTmp.iFaqId;
                        String htmlBody = "";

                        try {
                            htmlBody = Helper.readContentFromFaq(filePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        String searchTitleAndContent = FAQContentTmp.sFaqTitle + Constants.FEEDBACK_BLANK
                                        + htmlBody; // title followed by content, so both are searchable
                        IMLogger.d("searchTitleAndContent:" + searchTitleAndContent);
                        fAQAndIDHashMap.put(searchTitleAndContent, FAQContentTmp.iFaqId);
                        totalFAQContent.add(searchTitleAndContent); // all detail of faq
                        subFAQList.add(searchTitleAndContent); // level-2
                        // Putting the same list again is harmless; it matters the first time a
                        // category is seen.
                        categoryNameAndItsFAQHashMap.put(FAQContentTmp.sCategoryName, subFAQList);
                    }

                    IMLogger.d("Split FAQContent end ...  ");
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case Constants.COMMON_UPDATE_QUESTION_LISTVIEW:
                    IMLogger.d("COMMON_UPDATE_QUESTION_LISTVIEW");
                    // Messages from PrepareData4ListView carry no data and never force a rebuild;
                    // only a message whose data sets IS_FORCE_UPDATE discards the built lists.
                    boolean isForceUpdate = false;
                    if (msg.peekData() != null) {
                        isForceUpdate = msg.peekData().getBoolean(Constants.IS_FORCE_UPDATE, false);
                    }
                    // update
                    if (feedbackLa != null) {
                        if (isForceUpdate) { // rebuild the lists before refreshing the listview
                            // Takes the same lock as splitCategoryAndFAQ2HashMap, so a list thread
                            // cannot build while totalFAQContent is being cleared and rebuilt.
                            synchronized (IMFeedbackFaqFragment.this) {
                                totalFAQContent = null; // the lists built before lack the backend's new FAQs
                                splitCategoryAndFAQ2HashMap(sLanguage, isForceUpdate);
                            }
                        }
                        feedbackLa.setTotalObjects(totalFAQContent);
                        // Passing a null category means the FAQ page yields null, so a refresh
                        // while a category is open leaves no display list.
                        feedbackLa.replaceDisplayObjects(displayObjectInListView(currentDirectory, null));
                    }
                    break;
                case Constants.COMMON_UPDATE_QUESTION_BUTTON:
                    // The unread dot is the activity's, on its Message tab.
                    if (getActivity() != null) {
                        ((IMFeedbackActivity) getActivity()).messageRedPot.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    private class PrepareData4MessageButton implements Runnable {
        @Override
        public void run() {
            // Reads the unread count from local storage off the main thread; this path only ever
            // shows the dot, never hides it.
            if (IMFeedbackHttp.getInstance().getTotalUnreadMessageFromLocal(sLanguage) > 0) {
                if (handler != null) {
                    handler.sendEmptyMessage(Constants.COMMON_UPDATE_QUESTION_BUTTON);
                }
            }
        }
    }

    private class PrepareData4ListView implements Runnable {

        private String language;

        public PrepareData4ListView(String language) {
            this.language = language;
        }

        @Override
        public void run() {
            // Passes forceUpdate true, which still builds only when a list is missing, and always
            // posts a refresh afterwards even when nothing was built.
            splitCategoryAndFAQ2HashMap(language, true);
            handler.sendEmptyMessage(Constants.COMMON_UPDATE_QUESTION_LISTVIEW);
        }
    }

    public View.OnClickListener backButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the category-page bars first; on the category page itself a back press
                // finishes the whole activity instead of refreshing.
                viewsSwitch(View.VISIBLE);
                tabWidget.setVisibility(View.VISIBLE);
                topTitle.setText(R.string.feedback_list_title);
                IMLogger.d("currentDirectory = " + currentDirectory);
                // Any other value refreshes without changing the page.
                if (currentDirectory == Constants.Second_DIRECTORY) {
                    currentDirectory = Constants.FIRST_DIRECTORY;
                } else if (currentDirectory == Constants.FIRST_DIRECTORY) {
                    getActivity().finish();
                    return;
                }
                feedbackLa.replaceDisplayObjects(displayObjectInListView(currentDirectory, null));
            }
    };

    SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitted text is trimmed and focus cleared so the keyboard closes; while typing,
            // blank text passes null to the filter rather than spaces.
            feedbackLa.getFilter().filter(query.trim());
            searchView.clearFocus();
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (newText != null && newText.length() > 0 && newText.trim().length() > 0) {
                feedbackLa.getFilter().filter(newText);
            } else {
                feedbackLa.getFilter().filter(null);
            }
            return true;
        }
    };

    // get display list for each directory
    private ArrayList<String> displayObjectInListView(int page, String category) {
        // Returns the fragment's own lists, not copies, so the adapter shows the same objects
        // built here; null for an unknown page or a missing category.
        ArrayList<String> list = null;
        switch (page) {
            case Constants.FIRST_DIRECTORY:
                list = categoryNameArrayList;
                break;
            case Constants.Second_DIRECTORY:
                if (category != null) {
                    list = categoryNameAndItsFAQHashMap.get(category);
                }
                break;
            default:
                IMLogger.e("Can not find the page = " + page);
                break;
        }
        return list;
    }
}
