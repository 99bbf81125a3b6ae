/*
 * Builds a list of preset navigation bookmarks read from the app's assets, with long clicks turned
 * off. The constructor loads url/title pairs through loadPresetItems and turns each pair into a
 * ListItemView sized and padded from theme dimensions. It adds each row to the shared adapter and
 * then calls applyTheme for colors, icons and backgrounds. applyTheme only styles items the
 * adapter already holds, so it has to run after the rows are added.
 */
package com.uc.browser.bookmarkedit;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.MelvaLor.Row.R;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.item.ListItemView;
import com.uc.framework.ui.customview.list.CustomListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class NaviListView extends CustomListView {
	/**
	 * Created once in the constructor and read back by applyTheme, so it must be set before
	 * applyTheme runs.
	 */
	private BookmarkItemListener adapter;

	public NaviListView(Context context, ItemSaveListener saveListener) {
		super(context);

		adapter = new BookmarkItemListener(context, saveListener);
		setAdapter(adapter);

		// An asset that can't be read yields an empty or partial list, and the view simply shows
		// fewer rows.
		List<BookmarkEntry> list = loadPresetItems();

		adapter.clearItems();
		BookmarkItemListener baselistadapter = adapter;
		ThemeManager.getInstance().getTheme();
		// Dimensions are read once here and shared by every row rather than looked up per item.
		int title_size = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_title);
		int desc_size = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_desc);
		int padding_left = (int) ThemeResources
				.getDimension(R.dimen.bookmarkitem_paddingleft);
		int padding_top = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingtop);
		int padding_right = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingright);
		int padding_bottom = (int) ThemeResources
				.getDimension(R.dimen.bookmarkitem_paddingbottom);
		int lefticon_margin = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);

		for (BookmarkEntry item : list) {
			ListItemView view = new ListItemView();
			// The URL becomes the primary line and the cleaned title the secondary line.
			view.setPrimaryText(item.url);

			// "ext:" entries keep only the embedded http address, or else the part after the last colon
			String title = item.title;
			if (title.startsWith("ext:")) {
				int http_pos = title.indexOf("http");
				if (http_pos >= 0) {
					title = title.substring(http_pos);
				} else {
					int sep_pos = title.lastIndexOf(':');
					if (sep_pos >= 0) {
						if (sep_pos == title.length() - 1) {
							title = null;
						} else {
							title = title.substring(sep_pos + 1);
						}
					}
				}
			}

			view.setSecondaryText(title);

			view.primaryTextSize = title_size;
			view.secondaryTextSize = desc_size;
			view.setPadding(padding_left, padding_top, padding_right,
					padding_bottom);
			view.iconMarginLeft = lefticon_margin;
			view.iconMarginRight = lefticon_margin;
			view.setLongClickable(false);

			view.enableFadeBackground();
			baselistadapter.addItem(view);
		}

		applyTheme();
	}

	/**
	 * Restyles every item currently in the adapter, plus the list's own background, divider and
	 * scrollbar, from the current theme. Rows added later stay unstyled until this runs again.
	 */
	final void applyTheme() {
		ThemeManager.getInstance().getTheme();

		Drawable[] baselistbg = new ListThemeHelper().createItemBackgrounds();
		adapter.setBackgroundDrawable(ListThemeHelper.getListBackground());
		int divider = ThemeResources.getColor("baselist_divider_color");
		adapter.dividerColor = divider;
		Drawable scrollbar_bg = ThemeResources.getDrawable("baselist_scrollbar_bg.xml");
		adapter.setScrollbarDrawable(scrollbar_bg);

		Drawable lefticon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
		int colorfg = ThemeResources.getColor("bookmark_item_title_color");
		int descfg = ThemeResources.getColor("bookmark_item_desc_color");
		int colorfgfocus = ThemeResources.getColor("bookmark_item_text_focused_color");

		int cnt = adapter.getItemCount();
		for (int i = 0; i < cnt; i++) {
			// Null entries are skipped rather than failing the whole pass.
			ListItemView item = (ListItemView) adapter.getItem(i);
			if (item != null) {
				item.setBackgroundDrawable(baselistbg);

				item.setIcon(lefticon);
				item.setIconVisibility(0);
				ThemeManager.getInstance().getTheme();
				int lefticon_size = (int) ThemeResources
						.getDimension(R.dimen.bookmarkitem_fav_icon_size);
				item.setIconSize(0, lefticon_size, lefticon_size);

				// Index 0 holds the normal color and index 1 the focused color. Both text lines
				// share the same focused color.
				item.primaryTextColors[0] = colorfg;
				item.primaryTextColors[1] = colorfgfocus;

				item.secondaryTextColors[0] = descfg;
				item.secondaryTextColors[1] = colorfgfocus;
			}
		}
	}

	/**
	 * The asset path includes the platform string, so each platform reads its own preset file. Any
	 * exception is reported, and the entries read before it are still returned.
	 */
	private List<BookmarkEntry> loadPresetItems() {
		List<BookmarkEntry> list = new ArrayList<BookmarkEntry>();

		try {
			String platform = SystemUtil.getPlatform();
			String resource = "UCMobile/setting/" +
					platform +
					"/mynavi_preset";

			InputStreamReader inputstream = new InputStreamReader(
					getContext().getAssets().open(resource));
			BufferedReader reader = new BufferedReader(inputstream);

				// The preset file holds entries as pairs of lines
				for (;;) {
					String url = reader.readLine();
					if (url == null) {
						break;
					}
					// A trailing URL line with no title after it is dropped, since the loop stops
					// as soon as the title line is missing.
					String title = reader.readLine();
					if (title == null) {
						break;
					}
					BookmarkEntry item = new BookmarkEntry();
					item.url = url;
					item.title = title;
					list.add(item);
				}

			reader.close();
			inputstream.close();
		} catch (Exception e) {
			ErrorReporter.reportError();
		}

		return list;
	}
}
