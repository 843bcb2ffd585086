/*
 * A list type whose entries are TabListBeanItem tab descriptions.
 */
package com.pelmebex.voaenglish.main.entity

class TabListBean : ArrayList<TabListBeanItem>()
