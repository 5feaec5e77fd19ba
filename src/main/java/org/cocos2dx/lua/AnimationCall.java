package org.cocos2dx.lua;

/**
 * Called by BaseSplashActivity once the splash animation has ended.
 */
public interface AnimationCall {
	/**
	 * Takes no arguments, so the implementer holds any state it needs.
	 */
	void callBack();
}
