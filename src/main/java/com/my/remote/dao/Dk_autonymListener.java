/*
 * Two callbacks: success passes a string, and failure passes a message.
 */
package com.my.remote.dao;

public interface Dk_autonymListener {
    void DKautonymsuccess(String str);
    void Dkautonymfail(String msg);
}
