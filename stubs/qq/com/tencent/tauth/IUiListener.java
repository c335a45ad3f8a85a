// Stand-in for the QQ Connect SDK (com.tencent.tauth), written for this project: how a Tencent call
// reports (the stand-in only ever reports onError: nothing was shared).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
