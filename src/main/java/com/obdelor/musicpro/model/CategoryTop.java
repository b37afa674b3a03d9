package com.obdelor.musicpro.model;

import com.obdelor.musicpro.base.model.BaseModel;

/**
 * The top category of the home reply (key category_top); only its base fields are used.
 */
public class CategoryTop extends BaseModel {
}
