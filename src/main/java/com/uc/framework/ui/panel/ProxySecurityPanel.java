package com.uc.framework.ui.panel;

/**
 * The choice offered when the network looks unsafe: 1 go on without the secure proxy, 2 open the
 * Wi-Fi settings, 3 go on through the secure proxy; 0 while nothing is chosen.
 */
public class ProxySecurityPanel {
    public int selectedOption;

    public ProxySecurityPanel() {
    }
}
