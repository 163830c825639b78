/*
 * Stand-in for DBFlow 4's BaseModel (com.raizlabs.android.dbflow is not served): a table's model that
 * writes itself through its table's adapter.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public boolean update() {
        return ((ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass())).update(this);
    }
}
