/*
 * A list type holding secondary tab entries, used as tab tags.
 */
package com.pelmebex.voaenglish.main.entity

class SecondaryTabListBean : ArrayList<SecondaryTabListBeanItem>()
