/*
 * Ad record serialised through the Quake/Struct data layer. String fields are held as
 * EncodedString, and createStruct, serializeTo and parseFrom map the fields to ids 1 through 9 in
 * the same order, with id 9 holding a repeated list of AdLink. Getters turn stored values back
 * into Strings and pass null through. AdBannerView reads offtime, delimiter, adid and links to
 * decide what to show, and SlAd appends a link built from the item's own name, URL and logo.
 */
package com.uc.browser.core.homepage;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;

public class AdItem extends Quake {
    private byte[] ad_logo;
    private EncodedString ad_name;
    private EncodedString ad_url;
    private EncodedString adid;
    /**
     * Layout choice read by AdBannerView: 0 and 2 wrap multi-link ads in a centred row, 1 adds
     * image separators, and 2 adds space separators.
     */
    private int delimiter;
    private EncodedString file_name;
    private EncodedString logo_name;
    /**
     * Expiry time in seconds since the epoch, since AdBannerView compares it with the current time
     * divided by 1000.
     */
    private int offtime;
    /**
     * Created with the item and only ever cleared, never replaced, so getLinks does not return
     * null and callers can add to it directly.
     */
    private ArrayList links = new ArrayList();

    public void setAdName(String value) {
        // A null value clears the field, and serializeTo then leaves it unset.
        ad_name = value == null ? null : EncodedString.fromString(value);
    }

    public String getAdName() {
        return ad_name == null ? null : ad_name.toString();
    }

    public void setAdUrl(String value) {
        ad_url = value == null ? null : EncodedString.fromString(value);
    }

    public String getAdUrl() {
        return ad_url == null ? null : ad_url.toString();
    }

    public void setFileName(String value) {
        file_name = value == null ? null : EncodedString.fromString(value);
    }

    public String getFileName() {
        return file_name == null ? null : file_name.toString();
    }

    public void setAdLogo(byte[] b) {
        ad_logo = b;
    }

    public byte[] getAdLogo() {
        return ad_logo;
    }

    public void setOfftime(int i) {
        offtime = i;
    }

    public int getOfftime() {
        return offtime;
    }

    public void setLogoName(String value) {
        logo_name = value == null ? null : EncodedString.fromString(value);
    }

    public String getLogoName() {
        return logo_name == null ? null : logo_name.toString();
    }

    public void setAdid(String value) {
        adid = value == null ? null : EncodedString.fromString(value);
    }

    public String getAdid() {
        return adid == null ? null : adid.toString();
    }

    public void setDelimiter(int dd) {
        delimiter = dd;
    }

    public int getDelimiter() {
        return delimiter;
    }

    public ArrayList getLinks() {
        // Returns the live list rather than a copy, so additions appear in later serialisation.
        return links;
    }

    @Override
    protected Struct createStruct() {
        // Each addField id matches the index used in serializeTo and parseFrom; id 9 takes an
        // AdLink prototype for its repeated entries.
        Struct oAdItem = new Struct("", 50);
        oAdItem.addField(1, "", 1, 12);
        oAdItem.addField(2, "", 1, 12);
        oAdItem.addField(3, "", 1, 12);
        oAdItem.addField(4, "", 1, 13);
        oAdItem.addField(5, "", 1, 1);
        oAdItem.addField(6, "", 1, 12);
        oAdItem.addField(7, "", 1, 12);
        oAdItem.addField(8, "", 1, 1);
        oAdItem.addField(9, "", 3, new AdLink());
        return oAdItem;
    }

    @Override
    protected boolean serializeTo(Struct oAdItem) {
        // Null strings and a null logo are skipped, so absent values stay unset. offtime and
        // delimiter are always written, as 0 if they were never set.
        if (ad_name != null) {
            oAdItem.set(1, ad_name);
        }
        if (ad_url != null) {
            oAdItem.set(2, ad_url);
        }
        if (file_name != null) {
            oAdItem.set(3, file_name);
        }
        if (ad_logo != null) {
            oAdItem.set(4, ad_logo);
        }
        oAdItem.set(5, offtime);
        if (logo_name != null) {
            oAdItem.set(6, logo_name);
        }
        if (adid != null) {
            oAdItem.set(7, adid);
        }
        oAdItem.set(8, delimiter);
        if (links != null) {
            for (Object link : links) {
                oAdItem.add(9, ((AdLink) link));
            }
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct oAdItem) {
        ad_name = oAdItem.getEncodedString(1);
        ad_url = oAdItem.getEncodedString(2);
        file_name = oAdItem.getEncodedString(3);
        ad_logo = oAdItem.getBytes(4);
        offtime = oAdItem.getInt(5);
        logo_name = oAdItem.getEncodedString(6);
        adid = oAdItem.getEncodedString(7);
        delimiter = oAdItem.getInt(8);
        // Clearing first keeps a repeated parse from appending links after old ones.
        links.clear();
        for (int i = 0; i < oAdItem.getCount(9); i++)
        {
            // Each entry is decoded into a fresh AdLink.
            links.add(oAdItem.get(9, i, new AdLink()));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int key) {
        // Returns a new AdItem whatever the key is.
        return new AdItem();
    }
}
