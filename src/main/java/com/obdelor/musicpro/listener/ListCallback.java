/*
 * Declares a single callback that receives a list of items of any type.
 */
package com.obdelor.musicpro.listener;

import java.util.List;

public interface ListCallback  {
    void setData(List<?> items);
}
