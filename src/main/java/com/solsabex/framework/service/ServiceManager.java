/*
 * Process-wide holder of one ServiceRegistry. It stays null until setRegistry is called, and
 * BaseApp then uses system services alone.
 */
package com.solsabex.framework.service;

/**
 * Holds the ServiceRegistry that BaseActivity and BaseApp ask in getSystemService.
 */
public final class ServiceManager {

	private static final ServiceManager instance = new ServiceManager();

	private ServiceRegistry registry;

	public static ServiceManager getInstance() {
		return instance;
	}

	/**
	 * A later call replaces the earlier registry.
	 */
	public void setRegistry(ServiceRegistry serviceRegistry) {
		registry = serviceRegistry;
	}

	public ServiceRegistry getServiceRegistry() {
		return registry;
	}
}
