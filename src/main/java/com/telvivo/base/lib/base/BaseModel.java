package com.telvivo.base.lib.base;

import java.io.Serializable;

/**
 * 数据模型：可作为Serializable在界面间传递
 */
public interface BaseModel extends Serializable {
}
