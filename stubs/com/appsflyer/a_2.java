/*
 * Stand-in for the attribution SDK's install-conversion listener (an outside ad and attribution
 * service, not part of this project), under the name its users give it.
 */
package com.appsflyer;

import java.util.Map;

public interface a_2 {
    /** Told the install conversion data, as key-value pairs. */
    void a(Map map);
}
