package com.selbedor.datatypes;

/**
 * Access to the data of a property, with views of other access types and value listeners.
 */
public interface DataAccess {
    /** The access types this data can be viewed through, or null. */
    Class[] getAccessTypes();

    /** This data viewed through the given access type. */
    DataAccess getDataAccess(Class type) throws IllegalViewException;

    DataAccess getDefaultDataAccess();

    void addDynamicValueListener(DynamicValueListener l);

    void removeDynamicValueListener(DynamicValueListener l);
}
