/*
 * Empty marker interface: it declares no members for implementers to provide.
 */
package com.lorvinix.basic.base

public interface IViewModelProviderOfActivity {
}
