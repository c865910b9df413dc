/*
 * Maps names to service objects. Registering a name twice keeps the last object, and an unknown
 * name gives null.
 */
package com.solsabex.framework.service;

import java.util.HashMap;

/**
 * Services by name; the app registers its own in a subclass.
 */
public class ServiceRegistry {

	private final HashMap<String, Object> services = new HashMap<String, Object>();

	public void registerService(String name, Object service) {
		services.put(name, service);
	}

	public Object getService(String name) {
		return services.get(name);
	}
}
