/*
 * Checked exception carrying a login error message, empty unless the constructor sets one.
 */
package com.nornevel.main;

class WeaveLoginException extends Exception{
    private String loginErrorMessage = "";

    WeaveLoginException(String errorMessage){
        this.loginErrorMessage = errorMessage;
    }

    String getLoginErrorMessage(){
        return loginErrorMessage;
    }
}
