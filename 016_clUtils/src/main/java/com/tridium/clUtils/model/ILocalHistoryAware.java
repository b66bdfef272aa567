package com.tridium.clUtils.model;

/**
 * A value doc encoder can implement this interface to provide custom information about local histories.
 */
public interface ILocalHistoryAware {

   /**
    * The encoder may report if the history configuration with the given name is a local history.
    * @return true if there is a local history with that name otherwise false.
    */
   boolean isLocalHistory(String historyName);
}
