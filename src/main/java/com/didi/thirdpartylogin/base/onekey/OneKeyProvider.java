package com.didi.thirdpartylogin.base.onekey;

/**
 * A one-key (carrier number) login implementation, set through LoginManager.setOneKeyProvider.
 */
public interface OneKeyProvider {
}
