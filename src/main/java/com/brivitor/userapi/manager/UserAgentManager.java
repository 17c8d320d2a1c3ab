/*
 * Lazily creates a single shared UserAgentManager with double-checked locking. Apart from the
 * getInstance accessor, the class has no fields or methods.
 */
package com.brivitor.userapi.manager;

public class UserAgentManager {
    private static UserAgentManager instance = null;
    private UserAgentManager(){

    }

    public static UserAgentManager getInstance(){
        if(instance == null){
            synchronized (UserAgentManager.class){
                if(instance == null){
                    instance = new UserAgentManager();
                }
            }
        }
        return instance;
    }
}
