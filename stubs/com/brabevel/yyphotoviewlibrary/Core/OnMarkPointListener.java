// Stand-in for the yyphotoview mark listener: gets the whole mark list after the user adds or removes one.
package com.brabevel.yyphotoviewlibrary.Core;

import java.util.List;

public interface OnMarkPointListener {
    void onResult(List<MarkPointBean> list);
}
