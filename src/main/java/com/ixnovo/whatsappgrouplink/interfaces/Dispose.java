/*
 * One call by which an owner tells an object to release what it holds.
 */
package com.ixnovo.whatsappgrouplink.interfaces;

public interface Dispose {
    void dispose();
}
