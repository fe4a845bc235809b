/*
 * Fills the user repository field of a DeviceSettingsService from a single Provider. injectMembers
 * asks the provider once per call and hands the result to a static setter that writes the field
 * directly.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class DeviceSettingsService_MembersInjector implements MembersInjector<DeviceSettingsService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DeviceSettingsService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<DeviceSettingsService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new DeviceSettingsService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceSettingsService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(DeviceSettingsService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
