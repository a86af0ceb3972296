package com.quadarix.mapssdk;

/**
 * One entry of an app configuration's menu, per language.
 */
public class MenuInfo {
}
