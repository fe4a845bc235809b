/*
 * Builds ReportFeedbackSummaryViewModel from an application provider and a repository provider.
 * get() asks both providers afresh and constructs a new view model on every call, while
 * newInstance builds one from values already in hand. The activity shown constructs its view model
 * with new in onCreate rather than through this factory.
 */
package prilatia.net.optixapp.venue.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ReportFeedbackSummaryViewModel_Factory
    implements Factory<ReportFeedbackSummaryViewModel> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<VenueRepository> repositoryProvider;

  public ReportFeedbackSummaryViewModel_Factory(
      Provider<PrilatiaApplication> appProvider,
      Provider<VenueRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReportFeedbackSummaryViewModel get() {
    // Each call yields a separate view model; no instance is cached here.
    return new ReportFeedbackSummaryViewModel(appProvider.get(), repositoryProvider.get());
  }

  public static ReportFeedbackSummaryViewModel_Factory create(
      Provider<PrilatiaApplication> appProvider,
      Provider<VenueRepository> repositoryProvider) {
    return new ReportFeedbackSummaryViewModel_Factory(appProvider, repositoryProvider);
  }

  public static ReportFeedbackSummaryViewModel newInstance(
      PrilatiaApplication app, VenueRepository repository) {
    return new ReportFeedbackSummaryViewModel(app, repository);
  }
}
