// Stand-in for the outside service library's TopSiteService binder interface, written by hand
// (Stub and Proxy). CoreService implements it; the home page and the top-site grid call it.
package com.pluto.browser.lib.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pluto.launcher.search.lib.TopSiteInfo;

import java.util.List;

/**
 * The top-site store seen through a binder: read, save, delete, and change callbacks.
 */
public interface TopSiteService extends IInterface {
    void registerCallback(TopSiteCallbacks callback) throws RemoteException;
    void unregisterCallback(TopSiteCallbacks callback) throws RemoteException;
    List<TopSiteInfo> getTopSites() throws RemoteException;
    /** Adds the site when its id is -1, else changes the site with that id. */
    void saveTopSite(TopSiteInfo info) throws RemoteException;
    void deleteTopSite(int id) throws RemoteException;

    abstract class Stub extends Binder implements TopSiteService {
        private static final String DESCRIPTOR = "com.pluto.browser.lib.service.TopSiteService";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getTopSites = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_saveTopSite = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_deleteTopSite = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Returns the local object in the same process, else a Proxy over the binder. */
        public static TopSiteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TopSiteService) {
                return (TopSiteService) local;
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
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCallback(TopSiteCallbacks.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCallback(TopSiteCallbacks.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTopSites: {
                    data.enforceInterface(DESCRIPTOR);
                    List<TopSiteInfo> result = this.getTopSites();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_saveTopSite: {
                    data.enforceInterface(DESCRIPTOR);
                    TopSiteInfo info = data.readInt() != 0 ? TopSiteInfo.CREATOR.createFromParcel(data) : null;
                    this.saveTopSite(info);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteTopSite: {
                    data.enforceInterface(DESCRIPTOR);
                    this.deleteTopSite(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        static final class Proxy implements TopSiteService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(TopSiteCallbacks callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(TopSiteCallbacks callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<TopSiteInfo> getTopSites() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getTopSites, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(TopSiteInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void saveTopSite(TopSiteInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_saveTopSite, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteTopSite(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_deleteTopSite, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
