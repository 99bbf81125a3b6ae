/*
 * Holds the list of LanguageDescItem records and converts it to and from a Struct through the
 * Quake hooks. serializeTo writes each item as repeated field 1. parseFrom locates the struct
 * carrying this type's id in a chain and rebuilds the list from field 1. createQuake builds a
 * fresh instance only for this type's own id.
 */
package com.uc.browser.business.language;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.Quake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LanguageDescData extends Quake {

	private static final LanguageDescData DEFAULT_INSTANCE;
	private static final int STRUCT_ID;
	public List items;

	static {
		// The id returned by registration both names new structs and identifies this type's struct
		// when parsing.
		STRUCT_ID = registerType(-2095243050, LanguageDescData.class);
		DEFAULT_INSTANCE = new LanguageDescData();
	}
	
	public LanguageDescData() {
		super();
		items = new ArrayList();
	}
	
	@Override
	public byte version() {
		return 2;
	}

	@Override
	protected Struct createStruct() {
		return new Struct("LanguageDescData", STRUCT_ID);
	}

	@Override
	protected boolean serializeTo(Struct dataStruct) {
		// A null list writes nothing and still reports success.
		if (items != null) {
			Iterator itor = items.iterator();
			do {
				if(!itor.hasNext())
					break;
				LanguageDescItem item = (LanguageDescItem) itor.next();
				dataStruct.addRepeated(1, "item", item);
			} while (true);
		}
		return true;
	}

	@Override
	protected boolean parseFrom(Struct dataStruct) {
		if(dataStruct == null)
			return true;
		// A larger id means another type's struct; next is followed until the ids are equal, and
		// running off the chain returns false. A smaller or equal id is parsed as is.
		if (dataStruct.id > STRUCT_ID) {
			do {
				dataStruct = dataStruct.next;
				if (dataStruct == null) {
					return false;
				}
			} while (dataStruct.id != STRUCT_ID);
		}
		int count = dataStruct.getCount(1);
		// The list is replaced, not appended to; a null struct earlier leaves the old list
		// untouched.
		items = new ArrayList(count);
		for (int i = 0; i < count; i++) {
			LanguageDescItem languagedescitem = (LanguageDescItem) dataStruct
					.getStruct(1, i, LanguageDescItem.getInstance());
			items.add(languagedescitem);
		}

		return true;
	}

	@Override
	protected Quake createQuake(int i) {
		LanguageDescData ldd;
		switch (getTypeCategory(i)) {
		case 1:
			// A category 1 id other than STRUCT_ID falls through to default and yields null.
			if (i == STRUCT_ID) {
				ldd = new LanguageDescData();
				return ldd;
			}
		default:
			ldd = null;
		}
		return ldd;
	}
}
