/*
 * List adapter for a searchable list of strings, shown one per feedback_faq row. It keeps three
 * lists: mObjects is what is displayed, mOriginalObjects is a snapshot taken at the first filter
 * pass, and mTotalObjects is the set that searches run over. Filtering with text shows the matches
 * from mTotalObjects, and filtering with empty text shows the snapshot again. List changes are
 * made under mLock because Filter runs performFiltering off the UI thread.
 */
package com.tencent.imsdk.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.tencent.imsdk.feedback.utils.IMViewHolder;
import com.tencent.imsdk.tool.etc.IMLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class FileAdapter extends BaseAdapter implements Filterable {
    /**
     * Search source set through setTotalObjects; it must be non-null before a non-empty filter
     * runs, because performFiltering copies it.
     */
    private ArrayList<String> mTotalObjects = null;
    private ArrayList<String> mObjects;
    private final Object mLock = new Object();
    /**
     * Null until the first filter pass; while it is set, additions go here so they appear once the
     * filter is cleared.
     */
    private ArrayList<String> mOriginalObjects;
    
    private ValueFilter valueFilter;

    private LayoutInflater layoutInflaterInstance;
    private Context mContext;
    /**
     * Regex used to split the typed text into words; the default single space splits at each
     * space.
     */
    private String regularExpression = " ";

    public FileAdapter(Context context) {
        this(context, null);
    }

    public FileAdapter(Context context, ArrayList<String> dataList) {
        if (context == null) {
            IMLogger.e("Context must not be null .");
        }

        mContext = context;

        if (dataList == null) {
            mObjects = new ArrayList<String>();
        } else {
            // The caller's list is kept by reference, so later clear and add calls change that
            // list too.
            mObjects = dataList;
        }

        layoutInflaterInstance = 
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    @Override
    public int getCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    public void setRegularExpress(String r) {
        regularExpression = r;
    }
    
    /**
     * Drops the filter snapshot so the next filter pass snapshots the new contents; a null
     * collection leaves the displayed list unchanged.
     */
    public void replaceDisplayObjects(Collection<? extends String> c) {
    	synchronized (mLock) {
    		if (mOriginalObjects != null) {
    			mOriginalObjects.clear();
    			mOriginalObjects = null;
    		}
    		
    		if (c != null && mObjects != null) {
    			mObjects.clear();
    			mObjects.addAll(c);
    		}
    	}
    	
    	notifyDataSetChanged();
    }
    
    /**
     * While a filter is in effect the items go into the snapshot and stay hidden until the filter
     * is cleared; otherwise they show at once.
     */
    public void addDisplayObjects(Collection<? extends String> c) {
        synchronized (mLock) {
            if (mOriginalObjects != null) {
                mOriginalObjects.addAll(c);
            } else {
                mObjects.addAll(c);
            }
        }
        
        notifyDataSetChanged();
    }
    
    public void addDisplayObjects(String ...items) {
    	synchronized (mLock) {
    		if (mOriginalObjects != null) {
    			Collections.addAll(mOriginalObjects, items);
    		} else {
    			Collections.addAll(mObjects, items);
    		}
    	}
    	
    	notifyDataSetChanged();
    }
    
    public void setTotalObjects(ArrayList<String> o) {
    	mTotalObjects = o;
    }
    
    /**
     * True only when a non-empty search set has been supplied.
     */
    public boolean isReady4Seach() {
    	if (mTotalObjects == null || mTotalObjects.size() == 0) {
    		return false;
    	}
    	
    	return true;
    }

    @Override
    public String getItem(int position) {
        return mObjects == null ? null : mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Rows are inflated only when no recycled view is passed in.
            convertView = layoutInflaterInstance.inflate(R.layout.feedback_faq, null);
        }

        TextView tag = IMViewHolder.get(convertView, R.id.feedback_faq_text);
        if (tag != null) {
            tag.setText(getItem(position));
        } else {
            IMLogger.e("TextView is null");
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        if(valueFilter==null) { 
            valueFilter=new ValueFilter();
        } 
        
        return valueFilter;
    }

    /*value filter can filter out the data list according to the typed condition*/
    private class ValueFilter extends Filter{
        
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Snapshots the displayed list once, before the first filter result replaces mObjects.
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    mOriginalObjects = new ArrayList<String>(mObjects);
                }
            }

            if (constraint != null && constraint.length() != 0) {
                // Both the typed text and each item are lower-cased, so matching ignores case.
                String filterSeq = constraint.toString().toLowerCase();

                ArrayList<String> allValues;
                synchronized (mLock) {
                    allValues = new ArrayList<String>(mTotalObjects);
                }
                int count = allValues.size();
                ArrayList<String> filterList = new ArrayList<String>();
                
                for (int i = 0; i < count; i++) {
                    String filterString = allValues.get(i);
                    String originString = filterString.toLowerCase();

                    //get the word list
                    String[] wordList = filterSeq.split(regularExpression);
                    
                    for (int j = 0; j < wordList.length; j++) {
                        if (wordList[j].length() > 0 && originString.contains(wordList[j])) {
                            filterList.add(filterString);
                            break;
                        }
                    }
                }

                results.values = filterList;
                results.count = filterList.size();
            } else {
                ArrayList<String> list;
                synchronized (mLock) {
                    // Empty text restores a copy of the snapshot, or of the current list if no
                    // snapshot exists yet.
                    list = new ArrayList<String>(mOriginalObjects != null ? mOriginalObjects : mObjects);
                }
                results.values = list;
                results.count = list.size();
            }

            return results;
        }
        
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; an empty result invalidates the list instead of only
            // reporting a change.
            mObjects = (ArrayList<String>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
        
    }
}
