// Stand-in for the outside service library's TopSiteCallbacks binder interface, written by hand
// (Stub and Proxy) so the top-site service can call back its clients.
package com.pluto.browser.lib.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pluto.launcher.search.lib.H5GameInfo;
import com.pluto.launcher.search.lib.TopSiteInfo;

import java.util.List;

/**
 * Callbacks a TopSiteService client registers to hear about changes.
 */
public interface TopSiteCallbacks extends IInterface {
    void onTopSitesUpdated(List<TopSiteInfo> topSiteInfo) throws RemoteException;
    void onH5GamesUpdated(List<H5GameInfo> h5GameInfos) throws RemoteException;
    void onComplete() throws RemoteException;

    abstract class Stub extends Binder implements TopSiteCallbacks {
        private static final String DESCRIPTOR = "com.pluto.browser.lib.service.TopSiteCallbacks";
        static final int TRANSACTION_onTopSitesUpdated = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onH5GamesUpdated = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onComplete = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Returns the local object in the same process, else a Proxy over the binder. */
        public static TopSiteCallbacks asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TopSiteCallbacks) {
                return (TopSiteCallbacks) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTopSitesUpdated: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onTopSitesUpdated(data.createTypedArrayList(TopSiteInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onH5GamesUpdated: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onH5GamesUpdated(data.createTypedArrayList(H5GameInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onComplete();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        static final class Proxy implements TopSiteCallbacks {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onTopSitesUpdated(List<TopSiteInfo> topSiteInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(topSiteInfo);
                    remote.transact(TRANSACTION_onTopSitesUpdated, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onH5GamesUpdated(List<H5GameInfo> h5GameInfos) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(h5GameInfos);
                    remote.transact(TRANSACTION_onH5GamesUpdated, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
