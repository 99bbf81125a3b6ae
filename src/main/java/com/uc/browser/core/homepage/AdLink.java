/*
 * Holds one link of an ad as four optional fields and converts them to and from a Struct. AdItem
 * lists these links in its field 9 and parses each entry into a fresh AdLink.
 */
package com.uc.browser.core.homepage;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * One link of an ad: its title, the url it opens, and its logo (bytes or a file name). The field
 * numbers 1 to 4 must agree across createStruct, serializeTo and parseFrom.
 */
public class AdLink extends Quake {
    private EncodedString title;
    private EncodedString ad_url;
    private byte[] ad_logo;
    private EncodedString logo_name;

    /**
     * A null value clears the field, and serializeTo then leaves field 1 out.
     */
    public void setTitle(String value) {
        title = value == null ? null : EncodedString.fromString(value);
    }

    /** Never null: a link without a title has "". */
    public String getTitle() {
        return title == null ? "" : title.toString();
    }

    public void setAdUrl(String value) {
        ad_url = value == null ? null : EncodedString.fromString(value);
    }

    public String getAdUrl() {
        return ad_url == null ? null : ad_url.toString();
    }

    public void setAdLogo(byte[] b) {
        ad_logo = b;
    }

    public byte[] getAdLogo() {
        return ad_logo;
    }

    public void setLogoName(String value) {
        logo_name = value == null ? null : EncodedString.fromString(value);
    }

    public String getLogoName() {
        return logo_name == null ? null : logo_name.toString();
    }

    @Override
    protected Struct createStruct() {
        // Field 3 carries the logo bytes and uses a different type code from the text fields 1, 2
        // and 4.
        Struct link = new Struct("", 50);
        link.addField(1, "", 1, 12);
        link.addField(2, "", 1, 12);
        link.addField(3, "", 1, 13);
        link.addField(4, "", 1, 12);
        return link;
    }

    @Override
    protected boolean serializeTo(Struct link) {
        // Only fields that are set are written, so a link with nothing set writes no fields at
        // all.
        if (title != null) {
            link.set(1, title);
        }
        if (ad_url != null) {
            link.set(2, ad_url);
        }
        if (ad_logo != null) {
            link.set(3, ad_logo);
        }
        if (logo_name != null) {
            link.set(4, logo_name);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct link) {
        // Every field is overwritten from the struct, so a reused link keeps none of its earlier
        // values.
        title = link.getEncodedString(1);
        ad_url = link.getEncodedString(2);
        ad_logo = link.getBytes(3);
        logo_name = link.getEncodedString(4);
        return true;
    }

    @Override
    protected Quake createQuake(int key) {
        // Any key yields a new, empty AdLink.
        return new AdLink();
    }
}
