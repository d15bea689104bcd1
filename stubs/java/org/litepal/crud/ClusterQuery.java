// Stand-in for LitePal's ClusterQuery (org.litepal.crud.ClusterQuery), which no registry serves:
// a query built by DataSupport.order(...) and run by find(...).
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String mOrderBy;

    ClusterQuery(String orderBy) {
        mOrderBy = orderBy;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mOrderBy);
    }
}
