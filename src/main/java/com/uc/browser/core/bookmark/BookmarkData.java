/*
 * Keeps an export string in a static field shared by every instance, plus a list of bookmark nodes
 * per instance. On each read of the list, the titles of PC and pad nodes are reset from theme
 * strings.
 */
package com.uc.browser.core.bookmark;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;

public class BookmarkData
{
	
	/**
	 * Null until setExportData is called.
	 */
	private static String m_bookmarkData = null;
	
	public static BookmarkData getBookmarkObject()
	{
		return new BookmarkData();
	}
	public BookmarkData()
	{
		
	}
	
	public static String getExportData()
	{
		return m_bookmarkData;
	}
	
	public static void setExportData(String data)
	{
		m_bookmarkData = data;
	}
	
	private ArrayList m_VecBookmark = new ArrayList();
	
	/**
	 * Rewrites the titles of PC and pad nodes in place on every call, overwriting any title set on
	 * them, and returns the stored list itself. Every element must be a BookmarkNode or the cast
	 * fails.
	 */
	public ArrayList getVecBookmark()
	{
		Iterator itr = m_VecBookmark.iterator();
		while(itr.hasNext())
		{
			BookmarkNode node = (BookmarkNode)itr.next();
			if (node.property == BookmarkNode.PROPERTY_PC)
			{
				ThemeManager.getInstance().getTheme();
				node.title = ThemeResources.getString(1406);  
			}
			else if (node.property == BookmarkNode.PROPERTY_PAD)
			{
				ThemeManager.getInstance().getTheme();
				node.title = ThemeResources.getString(1407);  
			}
		}
		return m_VecBookmark;
	}
 
}
