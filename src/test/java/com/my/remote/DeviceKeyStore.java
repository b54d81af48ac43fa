/*
 * Registers a JCA provider named AndroidKeyStore whose two services share one static map: the
 * KeyGenerator puts each new key under the alias from its KeyGenParameterSpec, and the KeyStore
 * reads, counts, lists and deletes entries from that map. install has to run before the app asks
 * for either service, and afterwards KeyStore and KeyGenerator lookups with this provider name
 * resolve to the nested classes.
 */
package com.my.remote;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the phone's key store, which Robolectric lacks: the "AndroidKeyStore" provider with its KeyStore and
 * its AES KeyGenerator, holding generated keys by alias in memory (the keys never reach the app's files). Ciphers
 * come from the JVM's own providers.
 */
public final class DeviceKeyStore extends Provider {

	/**
	 * Keyed by alias and shared by every Store and Generator; a new key under an alias already
	 * present replaces the old one.
	 */
	static final Map<String, Key> KEYS = new HashMap<>();

	private DeviceKeyStore() {
		super("AndroidKeyStore", 1.0, "stand-in for the phone's key store");
		// The JCA creates these classes by reflection from their names, so both nested classes are
		// public with public no-argument constructors.
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyGenerator.AES", Generator.class.getName());
	}

	/** Installs the stand-in (again, so the provider is this sandbox's class). */
	public static void install() {
		// addProvider does nothing when a provider of that name is already installed, so any
		// earlier one is removed first.
		Security.removeProvider("AndroidKeyStore");
		Security.addProvider(new DeviceKeyStore());
	}

	public static final class Generator extends KeyGeneratorSpi {
		private String alias;
		private SecureRandom random = new SecureRandom();

		@Override
		protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
			// Any other spec type fails the cast; only the alias is read, so the spec's key size
			// and purposes have no effect.
			alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
			if (random != null) {
				this.random = random;
			}
		}

		@Override
		protected void engineInit(SecureRandom random) {
			throw new UnsupportedOperationException("the key store needs a KeyGenParameterSpec");
		}

		@Override
		protected void engineInit(int keysize, SecureRandom random) {
			throw new UnsupportedOperationException("the key store needs a KeyGenParameterSpec");
		}

		@Override
		protected SecretKey engineGenerateKey() {
			// Always 32 random bytes, an AES-256 key, stored under the alias given at init.
			byte[] bytes = new byte[32];
			random.nextBytes(bytes);
			SecretKey key = new SecretKeySpec(bytes, "AES");
			KEYS.put(alias, key);
			return key;
		}
	}

	public static final class Store extends KeyStoreSpi {
		@Override
		public Key engineGetKey(String alias, char[] password) {
			return KEYS.get(alias);
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			return KEYS.containsKey(alias);
		}

		@Override
		public void engineDeleteEntry(String alias) {
			KEYS.remove(alias);
		}

		@Override
		public Enumeration<String> engineAliases() {
			return Collections.enumeration(KEYS.keySet());
		}

		@Override
		public int engineSize() {
			return KEYS.size();
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			return KEYS.containsKey(alias);
		}

		@Override
		public void engineLoad(InputStream stream, char[] password) {
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			// No certificates are held, so the chain, certificate and date lookups all return
			// null.
			return null;
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			return null;
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			return null;
		}

		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			throw new UnsupportedOperationException("keys are made by the key store's KeyGenerator");
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			throw new UnsupportedOperationException("keys are made by the key store's KeyGenerator");
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException("the stand-in holds no certificates");
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			return false;
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			return null;
		}

		@Override
		public void engineStore(OutputStream stream, char[] password) {
			throw new UnsupportedOperationException("the key store is not written out");
		}
	}
}
