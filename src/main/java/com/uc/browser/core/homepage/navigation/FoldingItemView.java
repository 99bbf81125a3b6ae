/*
 * Draws a single navigation tile by hand: a centred icon, an optional corner badge, and an
 * ellipsized title and subtitle stacked below it. bind copies text and bitmap from a
 * HomepageCardData, then scans its "pflag" and "sflag" spec-site entries that are inside their
 * time window to pick the badge and the subtitle colour. updateTitle and updateSubtitle only work
 * once both text and non-empty bounds exist, so whichever of bind and onSizeChanged runs last
 * fills in the visible strings. A click that finds the "new" badge showing removes it and saves
 * that flag's time range under the card's storage key, so later binds leave it off; every click
 * then reaches the FoldItemListener.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.TempPreferences;
import com.uc.browser.IField;
import com.uc.browser.core.homepage.HomepageWebCard;
import com.uc.browser.core.homepage.specsite.HomepageCardData;
import com.uc.browser.core.homepage.specsite.SpecSiteInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class FoldingItemView extends View implements View.OnClickListener {
	/**
	 * The ellipsized title that onDraw paints; it stays null until updateTitle has both a title
	 * and a measured width.
	 */
	@IField("mVisibleTitle")
	private String visibleTitle;
	private String visibleSubtitle;
	private String title;
	private String subtitle;	
    Rect iconBounds = new Rect();	
	private Rect cornerBounds = new Rect();
	private Rect titleBounds = new Rect();
	private Rect subtitleBounds = new Rect();
	private Point titlePos = new Point();
	private Point subtitlePos = new Point();
	/**
	 * In this class the fold state only chooses the subtitle colour: normal when COLLAPSED,
	 * highlight when EXPANDED.
	 */
	private int foldState = FoldState.COLLAPSED;	
	private Drawable iconDrawable;
	private Drawable cornerIcon;
	private FoldItemListener listener;	
	
	private int titleTextColor;
	private int subtitleTextColor;
	private int subtitleHighlightColor;
	private int pressedColor;

	private int iconBgWidth; 
	private int iconBgHeight; 
	private int cornerIconWidth;
	private int cornerIconHeight; 
	private int iconMarginBottom;
	private int titleBoundsHeight; 
	private int titleMarginBottom; 
	private int subtitleBoundsHeight;
	
	private TextPaint titlePaint;
	private TextPaint subtitlePaint;
	
	/**
	 * True only while the "new" badge chosen by a pflag value of 2 is showing; the first click
	 * clears it.
	 */
	private boolean hasNewMark;
	/**
	 * getContentView returns this card's view, or null while no card is attached.
	 */
	HomepageWebCard content;
	boolean highlighted;
	int index;
	
	HomepageCardData itemData;

	public FoldingItemView(Context context, FoldItemListener listener, int index) {
		super(context);
		this.listener = listener;
		this.index = index;
		
		ThemeManager.getInstance().getResources();
		int titleTextSize = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_title_text_size);
		int subtitleTextSize = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_subtitle_text_size);
		
        this.iconBgWidth = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_icon_background_width);
        this.iconBgHeight = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_icon_background_height);
        this.cornerIconWidth = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_corner_icon_width);
        this.cornerIconHeight = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_corner_icon_height);
        this.iconMarginBottom = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_icon_margin_bottom);
        this.titleBoundsHeight = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_title_bounds_height);
        this.titleMarginBottom = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_title_margin_bottom);
        this.subtitleBoundsHeight = (int)ThemeResources.getDimension(R.dimen.inter_foldingbar_item_subtitle_bounds_height);
        
    	this.titlePaint = new TextPaint();
        this.titlePaint.setAntiAlias(true);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.titlePaint.setTextSize(titleTextSize);
        
        this.subtitlePaint = new TextPaint();
        this.subtitlePaint.setAntiAlias(true);
        this.subtitlePaint.setTextAlign(Paint.Align.CENTER);        
        this.subtitlePaint.setTextSize(subtitleTextSize);
		
        // Must run after both paints exist, because it sets their colours.
        this.applyTheme();
        
	    // Listening to itself lets onClick clear the badge before the outside listener hears about
	    // the click.
	    setOnClickListener(this);
	}

	private void applyTheme() {		
		ThemeResources rt = ThemeManager.getInstance().getResources();
		this.titleTextColor = ThemeResources.getColor("inter_foldingbar_item_title_text_color");
	    this.subtitleTextColor = ThemeResources.getColor("inter_foldingbar_item_subtitle_text_color");
	    this.subtitleHighlightColor = ThemeResources.getColor("inter_foldingbar_item_subtitle_text_highlight_color");
	    this.pressedColor = ThemeResources.getColor("inter_foldingbar_item_icon_background_pressed_color");
	    
	    if(null != this.iconDrawable)
	    	rt.transformDrawable(iconDrawable);
	    if(null != this.cornerIcon)
	    	rt.transformDrawable(cornerIcon);
		
	    this.titlePaint.setColor(this.titleTextColor);
	    if(foldState == FoldState.COLLAPSED)
	    	this.subtitlePaint.setColor(this.subtitleTextColor);
	    else 
	    	this.subtitlePaint.setColor(this.subtitleHighlightColor);
	}
	
	// "pflag" entries pick the corner badge, "sflag" entries the subtitle colour.
	private void applyFlags(com.uc.browser.core.homepage.specsite.HomepageCardData itemData) {
		if(null == itemData) 
			return;

		ArrayList specSites = itemData.specSites;
		if(null != specSites && specSites.size() != 0)
		{
			Iterator it = specSites.iterator();
			while(it.hasNext()) {
				SpecSiteInfo info = (SpecSiteInfo)it.next();
				if(null == info)
	                continue;
				
				if("pflag".equals(info.getKey())) {
					String flagStartTime = info.getStartTime();
					String flagEndTime = info.getEndTime();
					// Entries outside their time window are ignored entirely, leaving the badge as
					// it was.
					if(isInRange(flagStartTime, flagEndTime)) {
						
						int flag = 0;
						// A value that will not parse is reported and leaves flag at 0, which
						// matches no case here, so no badge is set.
						try {
							String flagStr = info.getValue();
							if(StringUtil.isNotEmpty(flagStr)) 
								flag = Integer.valueOf(flagStr).intValue();
						} catch(Throwable ex) {
							ErrorReporter.report();
						}
						
						switch(flag) {
						case 1:
							ThemeManager.getInstance().getResources();
							setCornerIcon(ThemeResources.getDrawable("navigationbar_hot.png"));
							break;
						case 2:
							// onClick saves the string start + " " + end under this key, so an
							// equal stored value means this range was already dismissed.
							String lastFlagParam = TempPreferences.getString(itemData.storageKey, "");
							// the "new" badge is skipped once it was dismissed for this time range
							if(TextUtils.isEmpty(lastFlagParam) || !lastFlagParam.equals(flagStartTime + " " + flagEndTime)) { 
								ThemeManager.getInstance().getResources();
								setCornerIcon(ThemeResources.getDrawable("navigationbar_new.png"));
								this.hasNewMark = true;
							}
							break;
						}
					}

				} else if("sflag".equals(info.getKey())) {
					String flagStartTime = info.getStartTime();
					String flagEndTime = info.getEndTime();
					if(isInRange(flagStartTime, flagEndTime)) {
						int flag = 0;
						
						try {
							String flagStr = info.getValue();
							if(StringUtil.isNotEmpty(flagStr)) 
								flag = Integer.valueOf(flagStr).intValue();
						} catch(Throwable ex) {
							ErrorReporter.report();
						}
						
						// A value of 1 switches to the highlight colour; 0, a value that will not
						// parse, or any other number falls back to COLLAPSED.
						switch(flag) {
						case 1:
							setFoldState(FoldState.EXPANDED);
							break;
						default:
							setFoldState(FoldState.COLLAPSED);
							break;
						}
					}				}
	        }
		}
	}
	
	/**
	 * A null start, or a blank start with a blank or null end, counts as always in range.
	 * Otherwise now must be strictly after start and no later than end. A start that will not
	 * parse leaves startDate null, its difference 0, and the result false. An end that will not
	 * parse leaves its difference 0, which passes, so the window has no end. Example: start one
	 * hour ago and end tomorrow give two positive differences and true.
	 */
	private static boolean isInRange(String start, String end) {
		if (start == null || (start.trim().length() == 0 && (end == null || end.trim().length() == 0))) {
			return true;
		}

		SimpleDateFormat sdf = SystemUtil.createDateFormat("yyyy-MM-dd HH:mm:ss");

		Date current = null;
		Date startDate = null;
		Date endDate = null;
		current = new Date();
		
		try {
			startDate = sdf.parse(start);
			endDate = sdf.parse(end);
		} catch (Throwable ex) {
		}		

		long currentTimeStamp = current.getTime();
		long startTimeStamp = startDate == null ? 0 : (currentTimeStamp - startDate.getTime());
		long endTimeStamp = endDate == null ? 0 : (endDate.getTime() - currentTimeStamp);

		return startTimeStamp > 0 && endTimeStamp >= 0;
	}
	
	private void updateTitle(){
		if(!TextUtils.isEmpty(title) && titleBounds.width() > 0) {
			// The paint is centre-aligned, so x is half the width, and subtracting the negative
			// ascent puts the baseline so the text's top meets the bounds' top: top 100 with
			// ascent -30 gives y 130.
			CharSequence visibleStr = TextUtils.ellipsize(title, this.titlePaint, titleBounds.width(), TextUtils.TruncateAt.END);
			this.visibleTitle = visibleStr == null ? "" : visibleStr.toString();
			this.titlePos.set(titleBounds.width() / 2, titleBounds.top - (int)this.titlePaint.ascent());
		}
	}
	
	private void updateSubtitle() {
		if(!TextUtils.isEmpty(subtitle) && subtitleBounds.width() > 0) {
			CharSequence visibleStr = TextUtils.ellipsize(subtitle, this.subtitlePaint, subtitleBounds.width(), TextUtils.TruncateAt.END);
			this.visibleSubtitle = visibleStr == null ? "" : visibleStr.toString();
			this.subtitlePos.set(subtitleBounds.width() / 2, subtitleBounds.top - (int)this.subtitlePaint.ascent());
		}
	}
    
	// BEGIN Override //
    public boolean onTouchEvent(MotionEvent event) {
    	int action = event.getAction();
    	// The superclass runs first so its click detection still sees every event; the pressed
    	// look is set after it.
    	boolean result = super.onTouchEvent(event);
		switch(action) {
		case MotionEvent.ACTION_DOWN:
			setHighlighted(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			setHighlighted(false);
		default:
			break;
		}
        return result;  
    }
	
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);

    	// Vertically centres the icon, its margin and the title together; the subtitle is left out
    	// of the sum. For example, h 200 with heights 80, 10 and 30 gives top (200 - 120) / 2 =
    	// 40.
    	int top = (h - (iconBgHeight + iconMarginBottom + titleBoundsHeight)) / 2;
    	int left = (w - iconBgWidth) / 2;        
	    iconBounds.set(left, top, left + iconBgWidth, top + iconBgHeight);
        if(null != iconDrawable)
        	iconDrawable.setBounds(iconBounds);
        
        int cornerTop = 0;
    	// The badge sits flush in the top-right corner at its themed size.
    	int cornerleft = w - this.cornerIconWidth;        
    	int cornerRight = w;
    	int cornerBottom = cornerTop + this.cornerIconHeight;
    	this.cornerBounds.set(cornerleft, cornerTop, cornerRight, cornerBottom);
    	if(null != cornerIcon)
	        cornerIcon.setBounds(cornerBounds);
    	
		int titleLeft = 0;
	    int titleTop = iconBounds.bottom + iconMarginBottom;
	    int titleRight = w;
	    int titleBottom = titleTop + titleBoundsHeight;
	    titleBounds.set(titleLeft, titleTop, titleRight, titleBottom);
	    // Title and subtitle are re-ellipsized here because their widths change with the view
	    // size.
	    updateTitle();

	    int subtitleLeft = 0;
	    int subtitleTop = titleBounds.bottom + titleMarginBottom;
	    int subtitleRight = w;
	    int subtitleBottom = subtitleTop + subtitleBoundsHeight;	    
	    subtitleBounds.set(subtitleLeft, subtitleTop, subtitleRight, subtitleBottom);
	    updateSubtitle();
    }
    
	protected void onDraw (Canvas canvas) {
		super.onDraw(canvas);
		
		if(null != iconDrawable)
			iconDrawable.draw(canvas);
		
		if(null != cornerIcon)
			cornerIcon.draw(canvas);
		
		if(!TextUtils.isEmpty(visibleTitle)) 
            canvas.drawText(visibleTitle, titlePos.x, titlePos.y, titlePaint);
		
		if(!TextUtils.isEmpty(visibleSubtitle)) 
            canvas.drawText(visibleSubtitle, subtitlePos.x, subtitlePos.y, subtitlePaint);  
	}		
	// END Override //		
	
	public void onClick(View v) {
		// The badge is only dismissed when card data is bound, since the dismissal is stored under
		// its key.
		if(this.hasNewMark && null != itemData 
				&& this.hasNewMark) {
			setCornerIcon((Drawable)null);
			this.hasNewMark = false;
			
			// store the dismissed "pflag" time range so the badge stays hidden
			ArrayList specSites = itemData.specSites;
			if(null != specSites && specSites.size() != 0 && !TextUtils.isEmpty(itemData.storageKey)) {
				Iterator it = specSites.iterator();
				while(it.hasNext()) {
					SpecSiteInfo info = (SpecSiteInfo)it.next();
					if(null == info)
		                continue;
					
					if("pflag".equals(info.getKey())) {
						String flagStartTime = info.getStartTime();
						String flagEndTime = info.getEndTime();					
						// Only the first pflag entry's range is stored, because of the break;
						// applyFlags compares against this exact "start end" string.
						TempPreferences.putString(itemData.storageKey, flagStartTime + " " + flagEndTime);
						break;					
					}
		        }
			}
		}
		if(null != this.listener) {			
			this.listener.onItemClicked(this);
		}
	}

	// BEGIN Property Access //
    private void setHighlighted(boolean select) {
    	if (select) {
    		// A colour of 0 is fully transparent, which removes the pressed background.
    		setBackgroundColor(this.pressedColor);
          } else {
        	  setBackgroundColor(0);
          }
    	invalidate();
    }    
  
	private void setCornerIcon(Drawable icon) {
		this.cornerIcon = icon;
		if(null != this.cornerIcon) {
			// Before the first size change cornerBounds is still empty; onSizeChanged sets the
			// real bounds later.
			this.cornerIcon.setBounds(cornerBounds);
			ThemeResources rt = ThemeManager.getInstance().getResources();
			rt.transformDrawable(this.cornerIcon);
			invalidate(cornerBounds);
		}
	}
	
	/**
	 * A repeated state is a no-op; a change repaints only the subtitle area.
	 */
	private void setFoldState(int newState) {
		if(this.foldState != newState) {
			this.foldState = newState;
			if(this.foldState == FoldState.COLLAPSED) {
		    	this.subtitlePaint.setColor(this.subtitleTextColor);
			} else {
		    	this.subtitlePaint.setColor(this.subtitleHighlightColor);
			}
			invalidate(subtitleBounds);
		}
	}
	// END Property Access //
	
	public void refresh() {
		// Re-reads every themed colour and re-themes the drawables, so it is the call to make
		// after the theme changes.
		this.applyTheme();
		invalidate();
	}
	
	public View getContentView() {
		if(null == this.content) {
			return null;
		}
		return this.content.getView();  
	}
	
	/**
	 * A null itemData is stored but leaves the old text and icon, and a null bitmap keeps any
	 * earlier icon.
	 */
	public final void bind(HomepageCardData itemData) {
		this.itemData = itemData;
		
		if(null == itemData)
			return;

		this.title = this.itemData.title;
		this.updateTitle();
		
		this.subtitle = this.itemData.subtitle;
		this.updateSubtitle();
		
		Bitmap icon = this.itemData.bitmap;
		if(null != icon) {
			// iconBounds may still be empty here; onSizeChanged resets this drawable's bounds once
			// the size is known.
			this.iconDrawable = new BitmapDrawable(icon);
			if (this.iconDrawable != null) {
				this.iconDrawable.setBounds(this.iconBounds);
				ThemeManager.getInstance().getResources().transformDrawable(this.iconDrawable);				
			}
		}
		
		// Flags are applied last so the badge and the subtitle colour sit on top of the freshly
		// bound data.
		applyFlags(this.itemData);
	}
}
