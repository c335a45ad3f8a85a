/*
 * A self-bounded generic base, where T names the concrete subclass, so a subclass can refer to its
 * own type.
 */
package com.telvivo.side.android.jd_core.bean;

public abstract class YcBaseModel<T extends YcBaseModel<T>> {
}
