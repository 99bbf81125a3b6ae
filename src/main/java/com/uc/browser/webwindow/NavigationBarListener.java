/*
 * Forwards web view chrome events to the controller. Resource events of type 0 are answered at
 * once with -1 and no data, and other types go to the controller. Progress states 0 and 1 open the
 * save and delete dialogs for the stored web view.
 */
package com.uc.browser.webwindow;

public final class NavigationBarListener extends ChromeClientCallback
{
    final WebWindowControllerImpl window;
    private ShellWebView listener;

    NavigationBarListener(WebWindowControllerImpl controller, ShellWebView callback)
    {
        super();
        window = controller;
        listener = callback;
    }

    @Override
    public final void onResourceEvent(LoadRequest request, int type, boolean flag)
    {
        if (type == 0)
        {
            request.onResult(-1, null);
        }
        else
        {
            window.onResourceEvent(request, type, flag);
        }
    }

    @Override
    public final void onProgressStateChanged(int state)
    {
        switch (state)
        {
            case 0:
                window.getPanel().showSaveDialog(listener);
                break;

            case 1:
                window.getPanel().showDeleteDialog(listener);
                break;

            default:
                // Any other state is ignored.
                break;
        }
    }
}
