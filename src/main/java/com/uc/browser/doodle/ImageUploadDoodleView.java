/*
 * Builds the doodle editor used when sharing an uploaded image. handleIntent decodes the image,
 * picks a fixed or rotate mode and a group, then selects an initial group or style.
 * onGroupSelected and onStyleSelected either rebind the current DoodleView or create one through
 * createContentView, and isItemAllowed decides which. The decoded drawable, the share intent and
 * the selected item are shared state that later content views read. The content view's bottom
 * margin is zero only when the "default" group's view is created, and captureBitmap renders the
 * current doodle into a bitmap.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.DoodleImageLoader;
import com.uc.browser.business.share.CricketEditView;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.browser.business.share.doodle.DoodleFileManager;
import com.uc.browser.business.share.doodle.DoodleGroup;
import com.uc.browser.business.share.doodle.DoodleItem;
import com.uc.browser.business.share.doodle.DoodleView;
import com.uc.browser.business.share.doodle.ShareDoodleView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public final class ImageUploadDoodleView extends ShareDoodleView
{
    private ShareDoodleStyleView styleView;
	private BitmapDrawable imageDrawable;
	/**
	 * Starts at 1 and is replaced by the intent extra; it drives the margin in addContentView and
	 * the group chosen by pickGroupName in rotate mode.
	 */
	private int groupIndex;
	
	public ImageUploadDoodleView(Context cx) {
		super(cx);
		groupIndex = 1;

		addContentView();
	}
	
	@Override
	protected final void addContentView() {
		ThemeManager.getInstance().getCurrentTheme();
		
		ensureContentView();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		
		// groupIndex is 1 when the constructor calls this, so the themed bottom margin is applied
		// at construction.
		if(groupIndex != 0){
		  int marginDimen = R.dimen.share_doodle_content_view_marginBottom;
		  params.bottomMargin = (int) ThemeResources.getDimension(marginDimen);
		}			
		
		addView(this.contentView, params);
	}

	@Override
	protected final void initViews() {
        //add style view.
        addStyleBar();
        
		//add content view.
        ensureContentView();
    }
	/**
	 * Creates the container only once, so initViews, addContentView and updateLayout all share the
	 * same content view.
	 */
	private void ensureContentView() {
		if (this.contentView == null) {
            this.contentView = new ShareDoodleContainerView(getContext()); 
        }
	}
		
	@Override
	public final void refreshLayout() {
        ThemeManager.getInstance().getCurrentTheme();
        
        //update background.
        updateBackground();
        
        //update style view.
        if(styleBar != null){
            styleBar.refresh();
        }
        
        //update content view.
        this.contentView.applyTheme();

        //update layout.
        if(Build.VERSION.SDK_INT <= 9){
            // Reset the bottom margin on older Android versions.
            FrameLayout.LayoutParams layoutParams = 
            		(FrameLayout.LayoutParams) this.contentView.getLayoutParams();
        	// This reapplies the themed margin to the existing params even after updateLayout set
        	// it to 0 for the default group.
        	layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.share_doodle_content_view_marginBottom);
        	this.contentView.requestLayout();
        }
    }
	
	private void updateLayout(boolean noGroup) {
		ThemeManager.getInstance().getCurrentTheme();
		ensureContentView();
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, 
				FrameLayout.LayoutParams.FILL_PARENT);
		
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		
		// Example: noGroup true (the "default" group) gives margin 0, so the doodle can reach the
		// style bar; any other group gets the themed dimension.
		int marginBottom = noGroup ? 0 : (int)ThemeResources.getDimension(R.dimen.share_doodle_content_view_marginBottom);
		params.bottomMargin = marginBottom;
		updateViewLayout(this.contentView, params);		
	}
	
	@Override
	protected final void addStyleBar() {
        styleView = new ShareDoodleStyleView(getContext());
        
        this.styleBar = styleView;
        // Registers this view as the bar's listener, and the bar is anchored full width at the
        // bottom left.
        this.styleBar.setListener(this);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT | Gravity.BOTTOM;
		this.addView(this.styleBar, params);
	}
	
	@Override
	public final void handleIntent(Intent intent) {
		shareIntent = intent;
		
		// A missing extra keeps the default of 1.
		groupIndex = shareIntent.getIntExtra("IMAGE_UPLOAD_DOODLE_GROUP_INDEX", 1);
		
		  //decode image file.
        String imagePath = ShareIntentHelper.getImagePath(shareIntent);
        // With an empty path, imageDrawable keeps whatever value it already had.
        if(StringUtil.isNotEmpty(imagePath)){
          Bitmap imageBitmap = null;
          BitmapFactory.Options options = new BitmapFactory.Options();
          
          options.inJustDecodeBounds = true;
          // Decoding with inJustDecodeBounds only fills outWidth and outHeight without allocating
          // pixels, so the size can be checked first.
          BitmapFactory.decodeFile(imagePath, options);
          // Example: a 2000-pixel-wide image on a 1080-pixel screen is loaded scaled to the screen
          // size, while a 900-pixel-wide one is decoded as is.
          if(options.outWidth > ScreenMetrics.width){
            //decode and resize.
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            try{
              imageBitmap = DoodleImageLoader.loadScaledBitmap(imagePath, ScreenMetrics.width, ScreenMetrics.height);
            }catch(Exception e){
            }
          }else{
            //decode directly.
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            try{
              imageBitmap = BitmapFactory.decodeFile(imagePath, options);
            }catch(Exception e){
            }
          }
          
          // Decode failures are swallowed. In that case imageDrawable is set to null, and content
          // views receive that value.
          imageDrawable = null;
          if(imageBitmap != null){
            imageDrawable = new BitmapDrawable(getResources(), imageBitmap);
          }
        }
        
        int doodleMode = UploadMode.FIXED;
		
		// Rotate mode when ImageSizeChecker accepts the image; fixed mode otherwise, which also
		// records the "uppic_no" stat.
		if(ImageSizeChecker.isValidImage(shareIntent)){
			doodleMode = UploadMode.ROTATE;
		}else{
			doodleMode = UploadMode.FIXED;
		}
		
		LinkedHashMap groupMap = getGroupMap();
		
		String curGroupId = pickGroupName(groupMap, doodleMode);
		ArrayList groupedItems;
		DoodleItem item = null;
		// Only a non-empty group list yields a starting item; without one neither onGroupSelected
		// nor onStyleSelected is called.
		if(StringUtil.isNotEmpty(curGroupId) == true && (groupedItems = (ArrayList)groupMap.get(curGroupId)) != null && groupedItems.isEmpty() == false){
			item = (DoodleItem) groupedItems.get(0);
		}
		
		if(doodleMode == UploadMode.ROTATE){
            	styleView.setStyle(UploadMode.ROTATE);
            	styleView.setGroups(groupMap);
            	if(item != null){
            		// Rotate mode starts by selecting a whole group, while fixed mode selects the
            		// first item directly.
            		this.onGroupSelected(item.group);
            	}
		}else if(doodleMode == UploadMode.FIXED){
            	StatsModel.addCustomStats("uppic_no");
            	
            	styleView.setStyle(UploadMode.FIXED);
            	styleView.setGroups(groupMap);
            	if(item != null){
            		this.onStyleSelected(item);
            	}
		}
		
		updateBackground();
	}

	/**
	 * The map must not be empty, since the first key is read unconditionally. Fixed mode always
	 * returns that key. Rotate mode advances groupIndex keys and first resets an out-of-range
	 * index to 1 in the field itself. With keys default, a, b: groupIndex 2 gives "b", groupIndex
	 * 5 gives "a", and groupIndex 0 gives "default".
	 */
	private String pickGroupName(LinkedHashMap groupMap, int doodleMode) {
		int inputIndex = 0;
		int size = groupMap.keySet().size();
		Iterator iterator = groupMap.keySet().iterator();
		String result = (String)iterator.next();
		if(doodleMode == UploadMode.ROTATE){
			if(this.groupIndex >= size){ this.groupIndex = 1;}
			for(inputIndex = 0;inputIndex < this.groupIndex; inputIndex++){
				result = (String)iterator.next();
			}
		}
		
		return result;
	}
	
	@Override
	protected final LinkedHashMap getGroupMap() {
		return ShareDoodleGroupManager.getInstance().getGroupedItems(getContext());
	}
	
	@Override
	public final void onGroupSelected(DoodleGroup group) {
		if (group != null) {
			// The current view is captured before step 2 may replace it, so step 3 compares
			// against the group that was showing.
			DoodleView curContentView = contentView.doodleView;
			
			if (curContentView != null) {
				String doodleId = curContentView.getShareTitle();
				// The current view's share title holds its group id, so reselecting the showing
				// group does nothing.
				if (doodleId != null && doodleId.equals(group.groupId)) {
					return;
				}
			}
			
			String targetGroupId = null;
			LinkedHashMap groupMap = getGroupMap();
			
			Set keys = groupMap.keySet();
			Iterator iter = keys.iterator();
			
			while (iter.hasNext()) {
				String key = (String) iter.next();
				
				if (key != null && key.equals(group.groupId)) {
					targetGroupId = (key == null ? null : key);
					break;
				}
			}
			
			if (targetGroupId != null) {
				ArrayList items = (ArrayList) groupMap.get(targetGroupId);
				
				//step1: select group.
				styleBar.selectGroup(group);
				
				//step2: select style.
				if(items.size() > 0){
					onStyleSelected((DoodleItem) items.get(0));
				}
				
				//step3: create content view.
				boolean creating = true;
				// The layout is rebuilt when there was no view or isItemAllowed refuses reuse
				// between the old and new groups.
				if(curContentView != null){
					String curGroupId = curContentView.getShareTitle();
					if(isItemAllowed(curGroupId, targetGroupId) == false){
						creating = true;
					}else{
				        creating = false;
					}
				}
				
				if(creating){
				  if("default".equals(targetGroupId)){
				    this.updateLayout(true);
				  }else{
				    this.updateLayout(false);
				  }
				}
			}
			// Runs for any non-null group, even one not found in the map.
			updateBackground();
		}
	}
	
	@Override
	public final void onStyleSelected(DoodleItem item) {
		if (item != null) {
			// Highlight and selectedItem are updated before the early return, so reselecting the
			// current style still records it.
			styleBar.highlightItem(item);
			
			this.selectedItem = item;
			
			boolean creating = true;
			
			DoodleView doodleView = contentView.doodleView;
			
			if (doodleView != null) {
				String curGroupId = doodleView.getShareTitle();
				String curStyleId = doodleView.getShareUrl();
				
				if (curStyleId != null && curStyleId.equals(item.itemId)) {
					return;
				}
				
	            //1. register.
	            DoodleFileManager.registerStylePath(doodleView.shareData, doodleView.getDoodleText());
	            
	            //2. create or reuse.
				if (isItemAllowed(curGroupId, item.group.groupId)) {
					// When reused, the same view is rebound and stays in the container, so
					// setDoodleView is skipped.
					creating = false;
					//reuse.
					doodleView.bindDoodle(item, shareIntent);
				} else {
					//create.
					doodleView = createContentView(item);
				}
				
				//add stats for select emotion.
                StatsModel.addCustomStats("share_cool6");
			} else {
			    //create.
				doodleView = createContentView(item);
			}
			
			if(creating){
			    contentView.setDoodleView(doodleView);			    
			}
		}
	}
	
	@Override
    protected final DoodleView createContentView(DoodleItem item) {
        DoodleView containerView = null;
        
        String targetGroupId = item.group.groupId;
        if("default".equals(targetGroupId)){
          //image doodle.
          containerView = new ImageDoodleContainerView(getContext());
        }else{
          if("cricket".equals(targetGroupId)){
            //cricket doodle.
            containerView = new CricketEditView(getContext());
          }else{
            //emotion doodle.
            containerView = new EmotionEditView(getContext());
          }
        }
        // Every new view gets the share session as its listener and the same decoded image, which
        // may be null.
        containerView.setListener(shareSession);
        containerView.showDoodle(imageDrawable, item, shareIntent);
        
        return containerView;
    }
	
	@Override
    protected final boolean isItemAllowed(String host, String item) {
        boolean result = false;
        
        if (host != null && host.equals(item)) {
        	if("fun".equals(host)){
        	}else{
        		result = true;
        	}
        } else {
        	if("default".equals(host) || "default".equals(item)){
        	}else{
        		result = true;
        	}
        }
        
        return result;
    }
	
	@Override
    public final android.graphics.Bitmap captureBitmap() {
		Bitmap result;
		Canvas canvas;
		
		Rect rect = contentView.getDoodleBounds();
		// The bitmap matches the doodle bounds, and a failed allocation returns null before
		// anything is drawn.
		result = BitmapUtils.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		if(result == null) return null;
		
		canvas = new Canvas();
		canvas.setBitmap(result);
		// The draw happens between hideForCapture and showAfterCapture, so whatever they toggle
		// changes only for the capture.
		hideForCapture();
		contentView.doodleView.draw(canvas);
		showAfterCapture();
		
		return result;
    }
}
