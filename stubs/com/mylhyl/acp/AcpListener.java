// Stand-in for com.mylhyl:acp's listener: all granted, or the list of refused permissions.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
