/*
 * Defines a Binder IPC contract for four statistics calls, together with the receiving Stub and
 * the sending Proxy. Three calls take two ints and one takes two strings. A caller holding a Proxy
 * writes the interface token and its arguments into a Parcel, sends them under a transaction code
 * and waits for the reply. On the other side, Stub.onTransact checks the token, reads the
 * arguments in the same order and calls the matching abstract method on the concrete subclass.
 * Both sides must agree on the descriptor string, the codes 1 to 4 and the argument order, or a
 * call is rejected or reaches the wrong method.
 */
package com.elnetra.browser.stats;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method declares RemoteException because, when called through a Proxy, it crosses a process
 * boundary and the remote side can die mid-call.
 */
public interface BrowserStatistics extends IInterface{
    void logEventA(int code, int value) throws RemoteException;
    void logStringEvent(String key, String value) throws RemoteException;
    void logEventC(int code, int value) throws RemoteException;
    void logEventB(int code, int value) throws RemoteException;

    /**
     * Subclasses supply the four logging methods. Attaching itself under the descriptor lets
     * queryLocalInterface in the same process return this object rather than a Proxy.
     */
    abstract class Stub extends Binder implements BrowserStatistics {
        public Stub(){
            this.attachInterface(this, "com.elnetra.browser.tack.IBrowserStatistics");
        }

        @Override
        public IBinder asBinder(){
            return this;
        }

        @Override
        public boolean onTransact(int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException{
            switch (code){
                // Answers the framework's descriptor query with the same string the Proxy writes
                // as its token.
                case INTERFACE_TRANSACTION:{
                    reply.writeString("com.elnetra.browser.tack.IBrowserStatistics");
                    return true;
                }
                case 1:{
                    // enforceInterface throws SecurityException when the token at the head of the
                    // Parcel differs from the descriptor, so a mismatched caller never reaches
                    // logEventA.
                    data.enforceInterface("com.elnetra.browser.tack.IBrowserStatistics");
                    // Java evaluates arguments left to right, so code is read before value,
                    // matching the order in which the Proxy wrote them.
                    this.logEventA(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                // Transaction codes run A=1, B=2, C=3, string=4, which is not the declaration
                // order in the interface; the Proxy must use these same numbers.
                case 2:{
                    data.enforceInterface("com.elnetra.browser.tack.IBrowserStatistics");
                    this.logEventB(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 3:{
                    data.enforceInterface("com.elnetra.browser.tack.IBrowserStatistics");
                    this.logEventC(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 4:{
                    data.enforceInterface("com.elnetra.browser.tack.IBrowserStatistics");
                    // A string the caller wrote as null comes back as null here and is passed on
                    // unchanged.
                    this.logStringEvent(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                // Unknown codes go to Binder's default handling, which also covers the framework's
                // own built-in transactions.
                default:{
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side view of a Binder that lives in another process; each call marshals its
         * arguments and blocks until the remote side replies.
         */
        static final class Proxy implements BrowserStatistics {
            private IBinder remote;

            Proxy(final IBinder remote){
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder(){
                return this.remote;
            }

            @Override
            public final void logEventA(final int code, final int value) throws RemoteException{
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.elnetra.browser.tack.IBrowserStatistics");
                    data.writeInt(code);
                    data.writeInt(value);
                    // Flags 0 makes this a two-way call, so the thread waits until the remote
                    // logEventA has returned.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply. The Stub writes
                    // writeNoException after a normal return, so nothing is thrown then.
                    reply.readException();
                }
                finally {
                    // Both Parcels come from a pool and are returned in finally, so they go back
                    // even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void logEventB(final int code, final int value) throws RemoteException{
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.elnetra.browser.tack.IBrowserStatistics");
                    data.writeInt(code);
                    data.writeInt(value);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void logEventC(final int code, final int value) throws RemoteException{
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.elnetra.browser.tack.IBrowserStatistics");
                    data.writeInt(code);
                    data.writeInt(value);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void logStringEvent(final String key, final String value) throws RemoteException{
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.elnetra.browser.tack.IBrowserStatistics");
                    data.writeString(key);
                    data.writeString(value);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
