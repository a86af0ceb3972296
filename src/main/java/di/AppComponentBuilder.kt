/*
 * Builds the application's object graph on top of the core component. Graph reads a few objects
 * from the core eagerly and creates the rest as lazy singletons, each made on first read and then
 * shared; Provider lambdas break the cycles among them. viewModelFactory builds each view model
 * class on demand, and androidInjector injects each activity, fragment, dialog, sheet or service
 * by its class. inject(app) hands these and several singletons to the application. Objects shared
 * per screen come from the host activity or parent fragment, which must already be there when
 * injection runs.
 */
package di

import app.inject.MeFragmentInjector
import app.inject.NotificationsFragmentInjector
import app.inject.MeetingRequestsFragmentSubcomponent
import app.inject.ConnectionRequestsFragmentInjector
import app.inject.ContactsFragmentSubcomponent
import app.inject.TagContactsFragmentSubcomponent
import app.inject.CreateContactFragmentSubcomponent
import app.inject.OfflineScanListFragmentSubcomponent
import app.contact.CreateContactViewModel
import com.dravono.apps.android.ui.me.MeFragment
import com.dravono.apps.android.ui.me.MeFragmentMembersInjector
import com.dravono.apps.android.ui.me.MeViewModel
import com.dravono.apps.android.ui.me.MeViewModelFactory
import com.dravono.apps.android.ui.notification.NotificationsFragment
import com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestsFragment
import com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestsFragment
import com.dravono.apps.android.ui.contacts.ContactsFragment
import com.dravono.apps.android.ui.contacts.ContactsFragmentMembersInjector
import com.dravono.apps.android.ui.contacts.TagContactsFragment
import com.dravono.apps.android.ui.contacts.create.CreateContactFragment
import com.dravono.apps.android.ui.scan.offline.OfflineScanListFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.work.ListenableWorker
import api.ChatApiClient
import api.CoreClient
import api.MultipartUploader
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DateAdjuster
import app.dateformat.DateFormatter
import app.data.repository.DatabaseRepository
import app.di2.SchedulersModule
import app.errors.ErrorMessageMapper
import app.files.FileProviderUriGenerator
import app.files.TmpFileUriProvider
import app.community.CommunityListViewModel
import app.community.ConfigFactory
import app.datetime.ImagePicker
import app.inject.BadgeInjector
import app.inject.CommunityFragmentSubcomponent
import app.inject.CommunityListFragmentSubcomponent
import app.inject.ConnectionRequestFragmentSubcomponent
import app.inject.DatabaseModule
import app.inject.EditCompanyFragmentSubcomponent
import app.inject.EditPersonFragmentSubcomponent
import app.inject.EditProfileActivitySubcomponent
import app.inject.EventListFragmentInjector
import app.inject.GenericEditActivitySubcomponent
import app.inject.JoinCompanyFragmentSubcomponent
import app.inject.EventDetailsSubcomponent
import app.inject.EventFragmentInjector
import app.inject.JoinEventFragmentSubcomponent
import app.inject.LanguageFragmentSubcomponent
import app.inject.LoginWebViewActivitySubcomponent
import app.inject.PeopleEditDialogInjector
import app.inject.PeopleEditFragmentInjector
import app.inject.PeopleEditSheetInjector
import app.inject.PeopleEditViewInjector
import app.inject.PeopleHelpFragmentSubcomponent
import app.inject.PersonMaskFragmentSubcomponent
import app.inject.SearchCriteriaFragmentSubcomponent
import app.inject.SettingsFragmentSubcomponent
import app.inject.SignUpActivityInjector
import app.inject.ExternalServicesModule
import app.inject.LoginWelcomeInjector
import app.inject.MainActivitySubcomponent
import app.inject.NetworkModule
import app.inject.SplashActivitySubcomponent
import app.inject.WelcomeActivityInjector
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import app.inject.LinkedProgramListFragmentSubcomponent
import app.inject.BravanoActivitySubcomponent
import app.inject.BravanoCarouselFragmentInjector
import app.inject.BravanoFragmentInjector
import app.inject.ExhibitorFragmentInjector
import app.inject.ExhibitorListItemInjector
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.BravanoCarouselFragment
import com.dravono.apps.feature.bravano.details.ExhibitorDetailsPresenter
import com.dravono.apps.feature.bravano.details.ExhibitorFragment
import com.dravono.apps.feature.bravano.details.ExhibitorFragmentMembersInjector
import com.dravono.apps.feature.bravano.details.ExhibitorPresenterFactory
import com.dravono.apps.feature.bravano.details.ExhibitorStateFactory
import com.dravono.apps.feature.bravano.details.ExhibitorViewModelFactory
import app.inject.LinkedBravanoListFragmentSubcomponent
import app.inject.LiveDiscussionFragmentSubcomponent
import com.dravono.apps.feature.sessions.details.LiveDiscussionFragment
import com.dravono.apps.feature.bravano.linked.BravanoLinkedPresenter
import com.dravono.apps.feature.bravano.linked.LinkedBravanoFactory
import com.dravono.apps.feature.bravano.linked.LinkedBravanoFragmentInjector
import com.dravono.apps.feature.bravano.linked.LinkedBravanoListFragment
import app.exhibitor.ExhibitorMembersViewModel
import app.inject.ExhibitorMembersFragmentInjector
import com.dravono.apps.feature.bravano.members.ExhibitorMembersFragment
import com.dravono.apps.feature.bravano.list.BravanoFragment
import com.dravono.apps.feature.bravano.program.ExhibitorProgramFactory
import com.dravono.apps.feature.bravano.program.ExhibitorProgramFragment
import com.dravono.apps.feature.bravano.program.ExhibitorProgramListViewModel
import com.dravono.apps.feature.bravano.list.BravanoListFactory
import com.dravono.apps.feature.bravano.list.BravanoListFragment
import com.dravono.apps.feature.bravano.list.BravanoListFragmentInjector
import com.dravono.apps.feature.bravano.list.BravanoListPresenter
import com.dravono.apps.feature.bravano.products.ExhibitorProductsFactory
import com.dravono.apps.feature.bravano.products.ExhibitorProductsFragment
import com.dravono.apps.feature.bravano.products.ExhibitorProductsPresenter
import app.inject.ProgramAttendeesFragmentSubcomponent
import app.inject.ProgramCarouselActivityInjector
import app.inject.ProgramCarouselFragmentInjector
import app.inject.ProgramDetailsInjector
import app.inject.ProgramFilterFragmentInjector
import app.inject.ProgramLinkedBravanoInjector
import app.inject.ProgramListActivityInjector
import app.inject.ProgramPlaylistFragmentInjector
import app.inject.ProgramSpeakersFragmentInjector
import app.inject.SessionRateFragmentSubcomponent
import app.inject.SessionsListInjector
import app.programs.attendees.ProgramAttendeesViewModel
import app.inject.ProductCarouselActivityInjector
import app.inject.ProductListItemSubcomponent
import app.inject.ProductSubcomponent
import app.inject.ProductsActivityInjector
import app.inject.ProductsCarouselFragmentSubcomponent
import app.inject.ProductsFragmentSubcomponent
import app.inject.RecommendationsListFragmentInjector
import com.dravono.apps.android.ui.product.ProductCarouselActivity
import com.dravono.apps.android.ui.product.ProductFragment
import com.dravono.apps.android.ui.product.ProductsCarouselFragment
import com.dravono.apps.android.ui.product.list.ProductListFragment
import com.dravono.apps.android.ui.product.list.ProductListFragmentInjector
import com.dravono.apps.android.ui.product.list.ProductsActivity
import com.dravono.apps.android.ui.product.list.ProductsFragment
import com.dravono.apps.android.ui.product.list.RecommendationsListFragment
import com.dravono.apps.android.ui.product.ProductPresenter
import com.dravono.apps.android.ui.product.ProductPresenterFactory
import com.dravono.apps.android.ui.product.ProductViewModelFactory
import com.dravono.apps.android.ui.product.list.ProductListAdapterFactory
import com.dravono.apps.android.ui.product.list.ProductListViewModel
import com.dravono.apps.android.ui.product.list.ProductListViewModelFactory
import com.dravono.apps.android.ui.product.list.RecommendedProductListPresenter
import bravano.VideoSourceMapper
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivityMembersInjector
import com.dravono.apps.feature.sessions.details.ProgramCarouselFragment
import com.dravono.apps.feature.sessions.details.ProgramDetailsScreen
import com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoFragment
import com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoViewModel
import com.dravono.apps.feature.sessions.details.SeatLimitMapper
import com.dravono.apps.feature.sessions.details.SessionBookmarkFactory
import com.dravono.apps.feature.sessions.details.SessionCardFactory
import com.dravono.apps.feature.sessions.details.SessionDetailsMembersInjector
import com.dravono.apps.feature.sessions.details.SessionDetailsPresenterFactory
import com.dravono.apps.feature.sessions.details.SessionDetailsViewModel
import com.dravono.apps.feature.sessions.details.SessionPresenterFactory
import com.dravono.apps.feature.sessions.details.SessionRepositoryFactory
import com.dravono.apps.feature.sessions.details.SessionViewFactory
import com.dravono.apps.feature.sessions.details.attendees.ProgramAttendeesFragment
import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFactory
import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragment
import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersViewModel
import com.dravono.apps.feature.sessions.linked.LinkedProgramListFactory
import com.dravono.apps.feature.sessions.linked.LinkedProgramListFragment
import com.dravono.apps.feature.sessions.linked.LinkedProgramListFragmentMembersInjector
import com.dravono.apps.feature.sessions.linked.LinkedProgramListViewModel
import com.dravono.apps.feature.sessions.list.ProgramFilterFactory
import com.dravono.apps.feature.sessions.list.ProgramFilterFragment
import com.dravono.apps.feature.sessions.list.ProgramFilterFragmentMembersInjector
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.apps.feature.sessions.list.ProgramListDataFactory
import com.dravono.apps.feature.sessions.list.ProgramListFragment
import com.dravono.apps.feature.sessions.list.ProgramListFragmentMembersInjector
import com.dravono.apps.feature.sessions.list.ProgramListPresenter
import com.dravono.apps.feature.sessions.list.ProgramListViewModel
import com.dravono.apps.feature.sessions.list.ProgramListPresenterFactory
import com.dravono.apps.feature.sessions.playlist.PlaylistPresenterFactory
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistPresenter
import com.dravono.apps.feature.sessions.rate.RateFactory
import com.dravono.apps.feature.sessions.rate.SessionRateFragment
import com.dravono.apps.feature.sessions.rate.SessionRateViewModel
import android.app.Activity
import app.chat.messages.MessageDispatcher
import app.chat.messages.PollMessageCreator
import app.chat.messages.QuestionMessageCreator
import app.chat.messages.RegularMessageCreator
import app.chat.messages.SystemMessageCreator
import app.chat.messages.VideoMessageCreator
import app.inject.ChannelFragmentInjector
import app.inject.ChatFormSubcomponent
import app.inject.ChatQuestionInjector
import app.inject.ChatRoomActivitySubcomponent
import app.inject.ChatRoomInjector
import app.inject.ConversationListItemSubcomponent
import app.inject.ConversationsActivitySubcomponent
import app.inject.GroupChatDetailsFragmentSubcomponent
import app.inject.VideoCallRoomActivityInjector
import app.inject.VideoChatInjector
import app.inject.VonageVideoActivityInjector
import com.dravono.apps.android.ui.conversation.list.ConversationListFragment
import com.dravono.apps.android.ui.conversation.list.ConversationListPresenterFactory
import com.dravono.apps.android.ui.conversation.list.ConversationsActivity
import com.dravono.apps.android.ui.conversation.list.ConversationsViewModel
import app.inject.NotificationActivityInjector
import app.inject.AccountChatListSubcomponent
import app.inject.ChatListFragmentInjector
import com.dravono.apps.feature.chat.list.ChatListFactory
import com.dravono.apps.feature.chat.list.ChatListFragment
import com.dravono.apps.feature.chat.list.ChatListViewModel
import com.dravono.apps.feature.chat.list.account.AccountPickerDialog
import app.feedback.MeetingActions
import app.program.ToggleBookmarkUseCase
import com.dravono.apps.feature.myvisits.meet.meeting.MeetingFactory
import com.dravono.apps.feature.myvisits.meet.meeting.MyMeetingsPresenter
import com.dravono.apps.feature.myvisits.schedule.MySchedulePresenter
import com.dravono.apps.feature.myvisits.schedule.ScheduleFactory
import com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment
import com.dravono.apps.feature.myvisits.schedule.ScheduleFragment
import com.dravono.apps.feature.myvisits.video.MyVideosFragment
import com.dravono.apps.feature.myvisits.video.MyVideosViewModel
import com.dravono.apps.feature.myvisits.video.VideoFactory as MyVideosFactory
import app.inject.MeetingDetailsInjector
import app.inject.MyVisitsScheduleInjector
import app.inject.MyVisitsVideoInjector
import app.inject.ChatDetailsFragmentInjector
import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFactory
import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragment
import com.dravono.apps.feature.chat.chatroom.detail.live.ChatRoomDetailPresenter
import app.inject.MyVisitsActivityInjector
import com.dravono.apps.feature.myvisits.MyVisitsActivity
import com.dravono.apps.android.ui.notification.NotificationListViewModel
import com.dravono.apps.android.ui.notification.NotificationViewModelFactory
import com.dravono.apps.android.ui.notification.NotificationsViewModelFactory
import com.dravono.apps.android.ui.notification.activity.RateSessionDialogFragment
import com.dravono.apps.android.ui.notification.request.connection.ConnectionNotificationRequestFactory
import com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestsViewModel
import com.dravono.apps.android.ui.notification.request.meeting.MeetingNotificationRequestFactory
import com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestsViewModel
import com.dravono.apps.feature.chat.ChatManagerFactory
import com.dravono.apps.feature.chat.VideoCallRoomActivity
import com.dravono.apps.feature.chat.VideoCallRoomInjector
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomFragment
import com.dravono.apps.feature.chat.chatroom.ChatRoomModelFactory
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenterProvider
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay
import com.dravono.apps.feature.chat.chatroom.ChatRoomStateFactory
import com.dravono.apps.feature.chat.chatroom.ChatRoomViewFactory
import com.dravono.apps.feature.chat.chatroom.ReactionPickerSheet
import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment
import com.dravono.apps.feature.chat.chatroom.channel.ChannelPresenter
import com.dravono.apps.feature.chat.chatroom.channel.ChannelPresenterFactory
import com.dravono.apps.feature.chat.chatroom.channel.ChannelPresenterProvider
import com.dravono.apps.feature.chat.chatroom.channel.ChannelViewModelFactory
import com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsFragment
import com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsPresenterFactory
import com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsViewModel
import com.dravono.apps.feature.chat.chatroom.mappers.system.SystemMessageMapperFactory
import com.dravono.apps.feature.chat.chatroom.question.QuestionFragment
import com.dravono.apps.feature.chat.chatroom.question.QuestionFragmentInjector
import com.dravono.apps.feature.chat.chatroom.question.QuestionPresenterFactory
import com.dravono.apps.feature.chat.chatroom.question.QuestionsPresenter
import com.dravono.apps.feature.chat.form.ChatFormFragment
import com.dravono.apps.feature.chat.form.ChatFormListViewModel
import com.dravono.apps.feature.chat.form.FormPresenterFactory
import com.dravono.apps.feature.chat.form.FormViewModelFactory
import com.dravono.apps.feature.chat.video.ParticipantCommunicator
import com.dravono.apps.feature.chat.video.ParticipantsDialogFragment
import com.dravono.apps.feature.chat.video.VideoFactory
import com.dravono.apps.feature.chat.video.VideoFragmentInjector
import com.dravono.apps.feature.chat.video.VideoProviderFactory
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.chat.video.VonageVideoViewModel
import com.dravono.apps.feature.chat.video.client.VideoClientFactory
import com.dravono.apps.feature.chat.video.client.VideoServiceFactory
import participants.ParticipantsFragment
import participants.RoundtableFragment
import java.util.WeakHashMap
import api.graphql.DateParser
import app.events.EventReminderScheduler
import app.events.MeetingLoader
import app.events.RoundtableJoiner
import app.inject.MeetingActivityInjector
import app.inject.MeetingsSubcomponent
import app.meetings.presentation.MeValidator
import app.meetings.presentation.MeetingItemsGenerator
import app.meetings.presentation.MeetingLocationGenerator
import app.meetings.presentation.MeetingParticipantGenerator
import app.meetings.presentation.MeetingTimeGenerator
import app.meetings.presentation.MeetingTitleGenerator
import app.meetings.presentation.ParticipantStatusMapper
import app.meetings.presentation.RoundtableActionResolver
import app.meetings.presentation.TimeStatusChecker
import app.models.event.ExhibitorDataMapper
import app.models.event.PersonDataMapper
import com.dravono.apps.core.data.MeetingRepository
import com.dravono.apps.feature.meetings.MeetingActivity
import com.dravono.apps.feature.meetings.MeetingFragment
import com.dravono.apps.feature.meetings.MeetingsFactory
import com.dravono.apps.feature.meetings.MeetingsProviderFactory
import com.dravono.apps.feature.meetings.ParticipantDetailsBottomSheet
import daterange.DateRangeDisplay
import daterange.DateRangeFormatResolver
import daterange.DateRangeFormatter
import daterange.MeetingPlaceFormatter
import meeting.MeetingMapper
import meeting.ParticipantConverter
import meeting.RoundtableConverter
import meeting.StatusConverter
import util.ResourceStrings
import app.inject.MyVisitsMeetInjector
import app.inject.MyVisitsProductInjector
import app.inject.SelectPlaceFragmentSubcomponent
import app.inject.SelectSlotFragmentSubcomponent
import app.inject.VisitsExportSubcomponent
import app.ui.calendar.DateLabelFormatter
import app.ui.calendar.FirstDayOfWeekProvider
import bravano.ExhibitorBookmarkToggle
import bravano.ProductBookmarkToggle
import com.dravono.apps.feature.myvisits.exhibitor.BookmarkedBravanoViewModel
import com.dravono.apps.feature.myvisits.exhibitor.ExhibitorVisitsFragment
import com.dravono.apps.feature.myvisits.exhibitor.MyVisitsExhibitorFactory
import com.dravono.apps.feature.myvisits.export.ExportVisitsDialogFragment
import com.dravono.apps.feature.myvisits.export.MyVisitsExportFactory
import com.dravono.apps.feature.myvisits.export.MyVisitsExportInjector
import com.dravono.apps.feature.myvisits.export.MyVisitsExportViewModel
import com.dravono.apps.feature.myvisits.meet.BookMeetingFactory
import com.dravono.apps.feature.myvisits.meet.BookMeetingFragment
import com.dravono.apps.feature.myvisits.meet.MeetSingletonFactory
import com.dravono.apps.feature.myvisits.meet.MeetingActionsFragment
import com.dravono.apps.feature.myvisits.meet.MeetingBookingFactory
import com.dravono.apps.feature.myvisits.meet.MeetingRequestViewModel
import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment
import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragmentInjector
import com.dravono.apps.feature.myvisits.meet.SelectSlotFactory
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragment
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragmentInjector
import com.dravono.apps.feature.myvisits.meet.SelectSlotProviderFactory
import com.dravono.apps.feature.myvisits.product.MyVisitsProductFragment
import com.dravono.apps.feature.myvisits.product.MyVisitsProductsViewModel
import com.dravono.apps.feature.myvisits.product.ProductFactory
import com.dravono.apps.feature.myvisits.meet.BookMeetingFragmentInjector as BookMeetingFragmentMembers
import com.dravono.apps.feature.meetings.MeetingsInjector as MeetingFragmentMembers
import com.dravono.apps.feature.chat.chatroom.ChatRoomFragmentInjector as ChatRoomFragmentMembers
import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragmentInjector as ChannelFragmentMembers
import com.dravono.apps.feature.chat.video.VonageVideoActivityInjector as VonageVideoActivityMembers
import app.inject.BaseScreenSubcomponent
import app.inject.BottomSheetDialogInjector
import app.inject.BottomSheetPanelInjector
import app.inject.FilterViewSubcomponent
import app.inject.FirebaseServiceInjector
import app.inject.ItemSubcomponent
import app.inject.ListenerSubcomponent
import app.inject.MapIndoorsActivitySubcomponent
import app.inject.PellatroActivitySubcomponent
import app.inject.ScreenSubcomponent
import app.inject.ServiceHandlerInjector
import app.inject.SessionExpiredActivityInjector
import app.inject.SharedScreenInjector
import app.inject.SharedViewInjector
import app.inject.UtilityDialogFragmentSubcomponent
import app.inject.UtilityFragmentSubcomponent
import app.inject.WebContentInjector
import app.inject.WebViewActivityInjector
import app.inject.WorkerTaskInjector
import app.people.sort.SortTypeFragment
import com.dravono.apps.android.app.SignUpActivity
import com.dravono.apps.android.notification.FirebaseService
import com.dravono.apps.android.notification.FirebaseServiceMembersInjector
import com.dravono.apps.android.ui.main.SessionExpiredActivity
import com.dravono.apps.core.ui.base.BaseBottomSheetFragment
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuDialogFragment
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment
import com.dravono.apps.core.ui.base.filter.FilterFragment
import com.dravono.apps.core.ui.base.filter.FilterPresenter
import com.dravono.apps.core.ui.utils.fragment.ImageCarouselFragment
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.maps.MapIndoorsActivity
import com.dravono.apps.android.ui.pellatro.PellatroActivity
import com.dravono.apps.android.ui.pellatro.PellatroActivityMembersInjector
import com.dravono.apps.android.ui.pellatro.PellatroViewModel
import com.dravono.apps.android.ui.pellatro.PellatroViewModelFactory
import com.dravono.apps.core.data.SharedStateFactory
import com.dravono.apps.maps.MapIndoorsActivityInjector
import com.dravono.apps.maps.MapPresenterFactory
import com.dravono.apps.maps.MapPresenterProvider
import com.dravono.apps.maps.MapStateFactory
import dialogs.AnimatedMessageDialog
import dialogs.ExpandImageDialog
import mapsearch.ExhibitorDetector
import mapsearch.LocationTextGenerator
import mapsearch.SearchUseCase
import ui.participants.ParticipantListFragment
import com.dravono.apps.core.ui.web.web.WebFragment
import app.inject.CropCardFragmentSubcomponent
import app.inject.OcrFragmentInjector
import app.inject.OfflineScanDetailsSubcomponent
import app.inject.OfflineScanDialogFragmentSubcomponent
import app.inject.OfflineScansActivityInjector
import app.inject.QrCodeInjector
import app.inject.ScanActivitySubcomponent
import app.inject.ScanCardInjector
import app.inject.ScanErrorFragmentInjector
import app.inject.ScanSwitcherFragmentInjector
import app.inject.ScansCarouselFragmentInjector
import app.inject.SortModeFragmentSubcomponent
import app.inject.SwapcodeFragmentSubcomponent
import androidx.work.WorkManager
import com.dravono.apps.android.ui.contacts.ContactsControllerFactory
import com.dravono.apps.android.ui.contacts.ContactsModelFactory
import com.dravono.apps.android.ui.contacts.ContactsPresenter
import com.dravono.apps.android.ui.contacts.ContactsPresenterFactory
import com.dravono.apps.android.ui.contacts.SortModeFragment
import com.dravono.apps.android.ui.contacts.SortModeFragmentMembersInjector
import com.dravono.apps.android.ui.contacts.TagContactsViewModel
import com.dravono.apps.android.ui.scan.offline.ScanOfflineFactory
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.worker.ScanWorker
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.feature.scan.base.ScanActivity
import com.dravono.apps.feature.scan.base.ScanActivityMembersInjector
import com.dravono.apps.feature.scan.base.ScanCommunicator
import com.dravono.apps.feature.scan.base.ScanPresenterFactory
import com.dravono.apps.feature.scan.base.ScanSwitcherFragment
import com.dravono.apps.feature.scan.base.ScanSwitcherFragmentMembersInjector
import com.dravono.apps.feature.scan.card.CardScanFragment
import com.dravono.apps.feature.scan.card.CardScanMembersInjector
import com.dravono.apps.feature.scan.card.crop.CropCardFragment
import com.dravono.apps.feature.scan.card.edit.OCRFragment
import com.dravono.apps.feature.scan.card.edit.OCRFragmentMembersInjector
import com.dravono.apps.feature.scan.card.edit.OCRPresenterFactory
import com.dravono.apps.feature.scan.card.edit.OcrViewModel
import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment
import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragmentMembersInjector
import com.dravono.apps.feature.scan.dialog.OfflineScanHelperFactory
import com.dravono.apps.feature.scan.dialog.OfflineScanWorkerFactory
import com.dravono.apps.feature.scan.dialog.ScanErrorFragment
import com.dravono.apps.feature.scan.dialog.ScanErrorViewModel
import com.dravono.apps.feature.scan.offline.details.OfflineDetailsPresenterFactory
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.dravono.apps.feature.scan.offline.details.ScanDetailsFragment
import com.dravono.apps.feature.scan.offline.details.ScanDetailsViewModel
import com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment
import com.dravono.apps.feature.scan.qrcode.QrCodeFragmentMembersInjector
import com.dravono.apps.feature.scan.qrcode.QrCodePresenterFactory
import com.dravono.apps.feature.scan.qrcode.ScanQrCodeFragment
import com.dravono.apps.feature.scan.qrcode.ScanQrCodeViewModel
import com.dravono.apps.feature.scan.swapcode.SwapcodeFragment
import com.dravono.apps.feature.scan.dialog.OfflineScanViewModel as OfflineScanDialogViewModel
import com.dravono.apps.android.ui.scan.offline.OfflineScanViewModel as OfflineScanListViewModel
import swapcode.SwapcodeViewModel
import app.navigation.ConfigLoader
import app.network.interceptor.ApolloErrorInterceptor
import app.network.interceptor.AuthInterceptor
import app.network2.HttpClientFactory
import app.network2.JwtValidator
import app.network2.TwitterClient
import app.platform.AppUpdateChecker
import app.platform.AppVisibilityTracker
import app.tempfiles.TempFileManager
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.notification.InAppNotificationManager
import com.dravono.apps.android.notification.NotificationPresenter
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.main.MainActivityMembersInjector
import com.dravono.apps.android.ui.main.MainPresenterFactory
import com.dravono.apps.android.ui.main.MainViewModel
import com.dravono.apps.android.ui.edit.GenericEditActivity
import com.dravono.apps.android.ui.edit.GenericEditActivityMembersInjector
import com.dravono.apps.android.ui.me.language.LanguageFragment
import com.dravono.apps.android.ui.me.language.LanguageViewModel
import com.dravono.apps.android.ui.me.language.LanguageViewModelFactory
import com.dravono.apps.android.ui.me.settings.SettingsFragment
import com.dravono.apps.android.ui.me.settings.SettingsFragmentMembersInjector
import com.dravono.apps.android.ui.me.settings.SettingsViewModel
import com.dravono.apps.android.ui.me.settings.SettingsViewModelFactory
import com.dravono.apps.android.ui.splash.SplashActivity
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.data.NotificationCountRepository
import com.dravono.apps.core.data.OnlineStatusManager
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.data.SimpleStorage
import com.dravono.apps.core.ui.base.BaseMembersInjector
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ViewModelInjector
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.community.badge.BadgeDialogFragment
import com.dravono.apps.feature.community.badge.BadgeFactory
import com.dravono.apps.feature.community.badge.BadgeViewModel
import com.dravono.apps.feature.community.details.CommunityDetailsModelFactory
import com.dravono.apps.feature.community.details.CommunityDetailsUseCaseFactory
import com.dravono.apps.feature.community.details.CommunityDetailsViewModel
import com.dravono.apps.feature.community.details.CommunityFragment
import com.dravono.apps.feature.community.details.CommunityFragmentMembersInjector
import com.dravono.apps.feature.community.details.CommunityInteractorFactory
import com.dravono.apps.feature.community.details.CommunityRepositoryFactory
import com.dravono.apps.feature.community.details.CommunityStateFactory
import com.dravono.apps.feature.community.details.CommunityViewModelFactory
import com.dravono.apps.feature.community.event.details.AdvertisementDialogFragment
import com.dravono.apps.feature.community.event.details.EventDetailsModelFactory
import com.dravono.apps.feature.community.event.details.EventDetailsViewModel
import com.dravono.apps.feature.community.event.details.EventFragment
import com.dravono.apps.feature.community.event.details.EventFragmentFieldInjector
import com.dravono.apps.feature.community.event.details.EventFragmentMembersInjector
import com.dravono.apps.feature.community.event.details.EventInteractorFactory
import com.dravono.apps.feature.community.event.details.EventStateFactory
import com.dravono.apps.feature.community.event.join.JoinEventFragment
import com.dravono.apps.feature.community.event.join.JoinEventViewModel
import com.dravono.apps.feature.community.event.join.JoinEventViewModelFactory
import com.dravono.apps.feature.community.event.list.EventListFragment
import com.dravono.apps.feature.community.event.list.EventListFragmentMembersInjector
import com.dravono.apps.feature.community.event.list.EventListPresenterFactory
import com.dravono.apps.feature.community.event.list.EventListViewModel
import com.dravono.apps.feature.community.list.CommunityListFragment
import com.dravono.apps.feature.login.LoginFactory
import com.dravono.apps.feature.login.LoginViewModel
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.LoginWebViewActivityInjector
import com.dravono.apps.feature.login.welcome.OnboardingPageFragment
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.feature.login.welcome.WelcomeFactory
import com.dravono.apps.feature.login.welcome.WelcomeViewModel
import com.dravono.apps.feature.people.company.CompanyFilterFactory
import app.inject.PeopleCarouselActivityInjector
import app.inject.CommonConnectionsFragmentSubcomponent
import app.inject.OnlinePeopleListFragmentSubcomponent
import app.inject.PeopleFragmentInjector
import app.inject.PeopleListActivitySubcomponent
import app.inject.PeopleListItemInjector
import com.dravono.apps.feature.people.connection.CommonConnectionsFragment
import com.dravono.apps.feature.people.connection.ConnectionViewModel
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.feature.people.list.PeopleListMapper
import com.dravono.apps.feature.people.list.list.OnlinePeopleListFragment
import com.dravono.apps.feature.people.list.list.OnlinePeopleViewModel
import com.dravono.apps.feature.people.list.list.PeopleFragment
import com.dravono.apps.feature.people.list.list.PeopleListFragment
import com.dravono.apps.feature.people.list.list.PeopleListMembersInjector
import com.dravono.apps.feature.people.list.list.PeopleListProviderFactory
import com.dravono.apps.feature.people.list.list.PeopleListViewModel
import com.dravono.apps.feature.people.list.list.PeopleListViewModelFactory
import app.inject.PeopleCarouselFragmentSubcomponent
import app.inject.PersonSubcomponent
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleCarouselFragment
import com.dravono.apps.feature.people.person.PersonMembersInjector
import com.dravono.apps.feature.people.person.PersonProfilePresenter
import com.dravono.apps.feature.people.person.PersonScreenFactory
import com.dravono.apps.feature.people.person.PersonViewModelFactory
import com.dravono.apps.feature.people.person.UserProfileFragment
import com.dravono.apps.feature.people.company.CompanyViewModelFactory
import com.dravono.apps.feature.people.company.EditCompanyFragment
import com.dravono.apps.feature.people.company.EditCompanyViewModel
import com.dravono.apps.feature.people.company.JoinCompanyFragment
import com.dravono.apps.feature.people.company.JoinCompanyViewModel
import com.dravono.apps.feature.people.connection.ConnectionListFactory
import com.dravono.apps.feature.people.connection.ConnectionRequestFragment
import com.dravono.apps.feature.people.connection.ConnectionRequestPresenter
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.people.edit.EditProfileActivityInjector
import com.dravono.apps.feature.people.edit.EditProfilePresenter
import com.dravono.apps.feature.people.edit.EditProfileScreenFactory
import com.dravono.apps.feature.people.edit.EditProfileViewModelFactory
import com.dravono.apps.feature.people.edit.fragment.EditBasicInjector
import com.dravono.apps.feature.people.edit.fragment.EditBioFragment
import com.dravono.apps.feature.people.edit.fragment.EditContactFragment
import com.dravono.apps.feature.people.edit.fragment.EditContactInjector
import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment
import com.dravono.apps.feature.people.edit.fragment.EditFormInjector
import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment
import com.dravono.apps.feature.people.edit.fragment.EditProfileFragmentInjector
import com.dravono.apps.feature.people.edit.fragment.EditSectionInjector
import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment
import com.dravono.apps.feature.people.list.criteria.CriteriaFactory
import com.dravono.apps.feature.people.list.criteria.MatchmakingCriteriaViewModel
import com.dravono.apps.feature.people.list.criteria.SearchCriteriaFragment
import com.dravono.apps.feature.people.list.list.PeopleHelpFragment
import com.dravono.apps.feature.people.mask.PersonMaskFactory
import com.dravono.apps.feature.people.mask.PersonMaskFragment
import com.dravono.apps.feature.people.mask.PersonMaskInjector
import com.dravono.apps.feature.people.mask.PersonMaskViewModel
import com.dravono.apps.feature.people.person.PersonMaskRelay
import connections.ConnectionsFragment
import connections.ConnectionsViewModel
import com.dravono.apps.tracking.EventTracker
import com.dravono.apps.tracking.TrackingClient
import com.dravono.apps.tracking.data.db.TrackingDatabase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import injection.MapWorkerFactory
import injection.WorkerFactory
import theme.ColoringManager
import trackingapi.EventApi
import util.ProtoDefaults
import viewmodel.ViewModelFactory
import javax.inject.Provider
import app.navigation.IntentRouter
import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragmentInjector as ChatDetailsFragmentMembers
import com.dravono.apps.feature.myvisits.meet.meeting.MeetingVisitsInjector
import com.dravono.apps.feature.myvisits.schedule.ScheduleVisitsInjector
import com.dravono.apps.feature.myvisits.video.VideoVisitsInjector
import com.dravono.apps.feature.login.welcome.WelcomeActivityInjector as WelcomeActivityMembers
import com.dravono.apps.feature.community.event.join.JoinEventFragmentMembersInjector
import com.dravono.apps.feature.scan.offline.details.OfflineDetailsMembersInjector
import com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsFragmentInjector
import com.dravono.apps.feature.myvisits.meet.MeetingVisitInjector
import com.dravono.apps.feature.myvisits.exhibitor.MyVisitsExhibitorInjector
import com.dravono.apps.feature.myvisits.product.ProductVisitsInjector
import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragmentMembersInjector
import com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoFragmentMembersInjector
import app.di2.AppComponent as CoreComponent

/**
 * Builds the app component on the core component: each object is made once, on first use, and
 * handed to the objects and screens that need it.
 */
class AppComponentBuilder {

    /**
     * Each call makes a new Graph with its own lazy singletons. Two graphs would each build their
     * own OkHttp client, CoreClient and tracking database object on first read, with nothing
     * shared between them. The core component is read while the Graph is constructed (context,
     * Gson, configuration and two repositories), so it must be usable at that point.
     */
    fun build(core: CoreComponent): AppComponent = Graph(core)

    companion object {
        // Returns a fresh builder each time. The builder holds no fields, so it can be dropped
        // once build has returned the graph.
        fun create() = AppComponentBuilder()
    }

    /**
     * The AppComponent implementation. core is a plain constructor parameter, not a property. The
     * eager initializers below read it during construction, and the chatRepository lazy lambda
     * captures it for its later getApiRepository call.
     */
    private class Graph(core: CoreComponent) : AppComponent {
        /**
         * Property initializers run top to bottom while the Graph is constructed. An eager
         * initializer must not read a lazy property declared below it: that property's delegate
         * field is still null then, and the read throws a NullPointerException. The eager
         * initializers here only read core or construct modules, so this holds.
         */
        private val context = core.getContext()
        /**
         * This Gson from the core goes to the storage managers, the error interceptor,
         * MultipartUploader, the tracker, the auth REST API, the login screen and the video
         * service. The application's API client gets its Gson from app.inject.NetworkModule in
         * inject instead.
         */
        private val gson = core.getGson()
        /**
         * The three modules are plain objects made at construction. Their provide and get methods
         * are called only from lazy initializers, so nothing they build exists before its first
         * use.
         */
        private val databaseModule = DatabaseModule()
        private val externalServices = ExternalServicesModule()
        /**
         * This is injection.NetworkModule. userRepository and inject(app) create
         * app.inject.NetworkModule instead, a different class imported under the same simple name.
         */
        private val networkModule = injection.NetworkModule()

        /**
         * Read once from the core when the Graph is built. The OkHttp setup, CoreClient,
         * uploaders, tracking API, URI generators, screens and the auth REST API all share this
         * configuration object.
         */
        override val appConfig = core.getAppConfig()
        /**
         * lazy uses Kotlin's synchronized mode by default: the initializer runs once, on the first
         * read from any thread, and every later read returns that object. If a lazy property is
         * read from inside its own initializer on the same thread, the initializer runs again
         * instead of waiting. That is why the cycles below go through Provider.
         */
        private val schedulers by lazy { SchedulersModule().createSchedulers() }
        /**
         * The ProtoDefaults instance is held as dateProvider. One instance goes to everything that
         * takes it, from the database repository to the formatters, presenters and video client.
         */
        private val dateProvider by lazy { ProtoDefaults() }
        /**
         * preferencesManager, sessionManager and simpleStorage each take the core context and
         * Gson. Each is made once, on first read, and shared by every consumer in this graph.
         */
        private val preferencesManager by lazy { PreferencesManager(context, gson) }
        /**
         * One session manager, shared by the auth interceptor, CoreClient, the repositories, the
         * bookmark toggles, the system message mapper and several view models.
         */
        private val sessionManager by lazy { SessionManager(context, gson) }
        private val simpleStorage by lazy { SimpleStorage(context, gson) }
        /**
         * One app database object, shared by databaseRepository, notificationCountRepository and
         * userRepository.
         */
        private val appDatabase by lazy { databaseModule.getAppDatabase(context) }
        /**
         * Reading databaseRepository first forces appDatabase and schedulers to exist; its other
         * inputs come from databaseModule and dateProvider. eventCache, contactRepository,
         * eventRepository and the contacts presenter all hold this one instance.
         */
        private val databaseRepository by lazy {
            DatabaseRepository(databaseModule.provideRealmConfiguration(), dateProvider,
                databaseModule.getNonPurgeableDatabase(context), appDatabase, schedulers)
        }
        /**
         * One event cache over databaseRepository. The session presenter, the date adjuster, and
         * the person, exhibitor and notification view models read it.
         */
        private val eventCache by lazy { EventCache(databaseRepository, schedulers) }
        /**
         * The object from provideInterceptor, built from the configuration, is shared by
         * HttpClientFactory, MultipartUploader and TwitterClient.
         */
        private val networkLogger by lazy { networkModule.provideInterceptor(appConfig) }
        /**
         * okHttpClient and coreClient need each other: CoreClient takes this client, and
         * AuthInterceptor needs a CoreClient. Provider { coreClient } defers that read until get()
         * is called, when both already exist. Reading coreClient directly here would re-enter the
         * unfinished lazy of whichever was read first and recurse until the stack overflows.
         */
        private val okHttpClient by lazy {
            networkModule.provideClient(HttpClientFactory(context, networkLogger,
                ApolloErrorInterceptor(gson), AuthInterceptor(sessionManager, appConfig, Provider { coreClient }, JwtValidator())))
        }
        /**
         * The declared type keeps coreClient's type from depending on okHttpClient's initializer,
         * which reads coreClient back through a Provider. This one client serves the repositories,
         * the auth interceptor and the online status manager.
         */
        private val coreClient: CoreClient by lazy { CoreClient(context, okHttpClient, appConfig, sessionManager, dateProvider) }
        /**
         * MultipartUploader takes the configuration, Gson and logger, not the OkHttp client.
         * chatRepository and contactRepository share this instance.
         */
        private val multipartUploader by lazy { MultipartUploader(appConfig, gson, networkLogger) }
        /**
         * chatRepository, userRepository and eventsRepository form a cycle. This initializer reads
         * userRepository directly, userRepository reads eventsRepository, and eventsRepository
         * gets both of the others only through Providers. The declared type keeps chatRepository's
         * type independent of that chain.
         */
        private val chatRepository: ChatRepository by lazy {
            ChatRepository(userRepository, ChatApiClient(okHttpClient, userRepository, appConfig), coreClient,
                multipartUploader, core.getApiRepository(), schedulers, Provider { coreClient })
        }
        /**
         * Example: reading chatRepository first starts userRepository, which starts this
         * initializer. The two Providers are only stored, not called, so eventsRepository
         * finishes, then userRepository, then chatRepository. TwitterClient gets
         * appConfig.twitterApiUrl together with the shared logger, preferences and schedulers.
         */
        private val eventsRepository: EventsRepository by lazy {
            EventsRepository(preferencesManager, coreClient, databaseRepository, eventCache, schedulers,
                Provider { userRepository }, Provider { chatRepository }, TwitterClient(networkLogger, preferencesManager, schedulers, appConfig.twitterApiUrl))
        }
        /**
         * The tracking database file is named tracking.db. Building it inside lazy keeps one Room
         * database object for that file per graph. The EventTracker built on it goes to view
         * models, fragments, userRepository and the application.
         */
        private val tracker by lazy {
            val db = Room.databaseBuilder(context, TrackingDatabase::class.java, "tracking.db").build()
            EventTracker(TrackingClient(db, EventApi(okHttpClient, appConfig.trackingApiUrl), schedulers), gson)
        }
        /**
         * One visibility tracker per graph. Many view models, the notification managers, the
         * bookmark toggles, the online status manager and the application read it.
         */
        private val appVisibilityTracker by lazy { AppVisibilityTracker(context) }
        /**
         * The same temp file manager goes to imagePicker, sessionStore, the channel's image
         * picker, the profile edit page and the application.
         */
        private val tempFileManager by lazy { TempFileManager(context) }
        /**
         * Settings, language, community, meeting and me view models, the coloring store and both
         * kinds of ConfigLoader share this repository. It needs CoreClient, so its first read can
         * start the network chain.
         */
        private val appConfigRepository by lazy { AppConfigRepository(preferencesManager, coreClient, schedulers) }
        /**
         * Shares the app database and CoreClient. The main view model, the notification and
         * request view models, the person presenter and notificationPresenter all read this one
         * instance.
         */
        private val notificationCountRepository by lazy { NotificationCountRepository(coreClient, appDatabase, schedulers) }
        /**
         * One relay for the life of the graph rather than of any activity. MainActivity,
         * MeFragment, UserProfileFragment, PersonMaskFragment, and the community and event screens
         * all receive it.
         */
        private val personMaskRelay by lazy { PersonMaskRelay() }
        /**
         * Reading this builds notificationCountRepository and, through InAppNotificationManager,
         * chatRepository with its chain of userRepository and eventsRepository. FirebaseService
         * and the application receive this same instance.
         */
        private val notificationPresenter by lazy {
            NotificationPresenter(context, appVisibilityTracker, notificationCountRepository,
                InAppNotificationManager(chatRepository, appVisibilityTracker, schedulers), schedulers)
        }
        /**
         * One object from MapStateFactory for the whole graph. injectMap passes it to each map
         * activity's presenter factory and to every SearchUseCase built there.
         */
        private val quadaRixRepository by lazy { MapStateFactory.newInstance() }
        /**
         * Takes both eventsRepository and eventRepository, which are different objects: an
         * EventsRepository and a ScanRepository. Most people, contacts, scan, settings and profile
         * view models share it, and ScanWorker reaches it through a Provider.
         */
        private val contactRepository: ContactRepository by lazy {
            ContactRepository(databaseRepository, sessionManager, preferencesManager, coreClient, eventsRepository, dateProvider,
                eventRepository, multipartUploader, schedulers)
        }
        /**
         * One object per graph. ContactsFragment and SortModeFragment both receive it, whichever
         * activity hosts them, unlike the chat relays, which are made per activity.
         */
        private val contactsCommunicator by lazy { ContactsPresenterFactory.newInstance(preferencesManager) }
        /**
         * The Firebase Analytics object from ExternalServicesModule. It is passed to every
         * activity through injectActivity, to every state fragment through injectFragment, and to
         * the application.
         */
        private val analytics by lazy { externalServices.provideFirebaseAnalytics(context) }
        /**
         * The EditBio and EditCustomFields pages share this mapper. viewModelInjector and the
         * video view model each build their own ErrorMessageMapper.
         */
        private val errorMessageMapper by lazy { ErrorMessageMapper(context) }
        /**
         * Built once from eventsRepository and three factory results. Every
         * CommunityDetailsViewModel the factory creates gets this same builder.
         */
        private val communitySectionsBuilder by lazy {
            CommunityDetailsUseCaseFactory.newInstance(eventsRepository, CommunityRepositoryFactory.newInstance(),
                CommunityInteractorFactory.newInstance(appConfig), CommunityDetailsModelFactory.newInstance(CommunityStateFactory.newInstance()))
        }
        /**
         * A getter, not a lazy: each read builds a new ImagePicker. Example: injecting two EditBio
         * pages yields two pickers, while the coloring store and temp file manager inside them
         * stay shared.
         */
        private val imagePicker get() = ImagePicker(context, FileProviderUriGenerator(appConfig), coloringStore, tempFileManager)
        // chat: one relay a chat room and one participant list a video room, shared by the
        // screens of its activity
        private val downloadEnqueuer = core.getConfigRepository()
        /**
         * Like downloadEnqueuer above, which is the core's config repository handed to the
         * profile, contacts, channel and export screens, this is read from the core while the
         * Graph is constructed. Each ChannelPresenter built receives it.
         */
        private val contentInfoReader = core.getApiRepository()
        /**
         * One chat manager over userRepository and chatRepository. It is shared by the chat room
         * fragment, group details, chat lists and every chat room presenter.
         */
        private val accountManager by lazy { ChatManagerFactory.newInstance(userRepository, chatRepository) }
        /**
         * The message dispatcher gets one creator for each of the five named message kinds; the
         * system one maps with the session manager and resources. One mapper serves every chat
         * screen and presenter in the graph.
         */
        private val chatMessageMapper by lazy {
            ChatRoomModelFactory.newInstance(accountManager, dateProvider, MessageDispatcher(VideoMessageCreator(),
                RegularMessageCreator(), QuestionMessageCreator(), PollMessageCreator(),
                SystemMessageCreator(SystemMessageMapperFactory.newInstance(sessionManager, context.resources))))
        }
        /**
         * WeakHashMap holds its Activity keys weakly, so an entry can go once its activity is
         * garbage-collected. Activity keeps Object's identity equality, so a recreated activity is
         * a new key and gets its own relay.
         */
        private val chatRoomRelays = WeakHashMap<Activity, ChatRoomRelay>()
        private val participantCommunicators = WeakHashMap<Activity, ParticipantCommunicator>()
        /**
         * The first fragment injected in an activity creates the relay, and later ones reuse it.
         * Example: ChatRoomFragment, ChannelFragment, QuestionFragment and ParticipantListFragment
         * in one activity all get the same relay; a second chat room activity gets its own.
         * requireActivity throws IllegalStateException if the fragment is not attached.
         */
        private fun chatRoomRelay(fragment: Fragment) =
            chatRoomRelays.getOrPut(fragment.requireActivity()) { ChatRoomPresenterProvider.newInstance() }
        /**
         * Keyed by the activity itself. VonageVideoActivity passes itself and
         * ParticipantsDialogFragment passes its host, so the two share one communicator, created
         * by whichever is injected first.
         */
        private fun participantCommunicator(activity: Activity) =
            participantCommunicators.getOrPut(activity) { VideoFactory.newInstance() }
        /**
         * A function, not a lazy: each ChannelPresenter, QuestionsPresenter or
         * ChatRoomDetailPresenter built calls it again, and nothing here caches the result. The
         * mapper, visibility tracker, chat repository and account manager it passes are the shared
         * ones.
         */
        private fun chatRoomPresenter() = ChatRoomViewFactory.newInstance(chatMessageMapper, appVisibilityTracker,
            chatRepository, ChatRoomStateFactory.newInstance(chatRepository, appVisibilityTracker, chatMessageMapper), accountManager)

        // meetings
        private val meetingRepository by lazy {
            // Built once on CoreClient. MeetingMapper gets a DateParser, the participant converter
            // with its exhibitor, person and status mappers, and a roundtable converter with its
            // own DateParser. The meetings factory and MeetingLoader both reach this instance.
            MeetingRepository(coreClient, MeetingMapper(DateParser(),
                ParticipantConverter(ExhibitorDataMapper(), PersonDataMapper(), StatusConverter()), RoundtableConverter(DateParser())))
        }
        /**
         * Built once, so every MeetingFragment receives this same object. Inside it,
         * timeStatusChecker is shared by the time generator and the roundtable resolver, and
         * statusMapper by the participant generator and the factory.
         */
        private val meetingViewModels by lazy {
            val timeStatusChecker = TimeStatusChecker(dateProvider)
            // The strings come from the context's resources and are used by the date range
            // formatter and the title generator.
            val strings = ResourceStrings(context.resources)
            val statusMapper = ParticipantStatusMapper()
            // The date range formatter takes navigator, which in this graph is the
            // AdjustedDateFormatter.
            val itemsGenerator = MeetingItemsGenerator(DateRangeDisplay(DateRangeFormatter(navigator, strings), DateRangeFormatResolver()),
                MeetingTimeGenerator(dateProvider, timeStatusChecker), MeetingTitleGenerator(userRepository, strings),
                MeetingLocationGenerator(MeetingPlaceFormatter()), MeetingParticipantGenerator(statusMapper, userRepository),
                RoundtableActionResolver(timeStatusChecker), MeValidator(userRepository))
            // The Providers for meetingRepository, itemsGenerator and statusMapper return the same
            // objects on every get(). The reminder scheduler, roundtable joiner and meeting loader
            // are built afresh on each get(). get() on the result runs once, inside this lazy.
            MeetingsProviderFactory.create(MeetingsFactory(Provider { meetingRepository }, Provider { EventReminderScheduler(dateProvider, schedulers) },
                Provider { itemsGenerator }, Provider { statusMapper }, Provider { RoundtableJoiner(eventsRepository, schedulers) },
                Provider { MeetingLoader(eventsRepository, schedulers, meetingRepository) })).get()

        }

        // my visits
        private val slotViewModels by lazy {
            // As with meetingViewModels, get() runs once here, so every SelectSlotFragment
            // receives the same object. The bodies of the date formatter, week start and booking
            // Providers run again on each get().
            SelectSlotProviderFactory.create(SelectSlotFactory(Provider { DateLabelFormatter(context, DateFormatter(dateProvider, context)) },
                Provider { FirstDayOfWeekProvider() },
                Provider { MeetingBookingFactory.newInstance(eventsRepository, MeetSingletonFactory.newInstance()) })).get()
        }

        // The programme, exhibitors and products
        private val toggleBookmarkUseCase by lazy { ToggleBookmarkUseCase(appVisibilityTracker, sessionManager, eventsRepository) }
        /**
         * The exhibitor and product toggles take the same three arguments as toggleBookmarkUseCase
         * above. Each is one instance, shared by the screens and view models that use it.
         */
        private val exhibitorBookmarkToggle by lazy { ExhibitorBookmarkToggle(appVisibilityTracker, sessionManager, eventsRepository) }
        private val productBookmarkToggle by lazy { ProductBookmarkToggle(appVisibilityTracker, sessionManager, eventsRepository) }
        /**
         * videoStreams is one object passed both to the session presenter and to the session card,
         * so both hold the same repository. Every SessionDetailsViewModel then shares this one
         * mapper.
         */
        private val sessionDetailsMapper by lazy {
            val videoStreams = SessionRepositoryFactory.newSessionRepository(preferencesManager, VideoSourceMapper())
            SessionCardFactory.newSessionCard(context, dateProvider, coloringStore,
                SessionPresenterFactory.newSessionPresenter(sessionManager, dateProvider, eventCache, coloringStore, videoStreams, SeatLimitMapper()),
                videoStreams)
        }
        /**
         * One router for the graph. Most screens receive it, through setters named navigator,
         * helper, delegate, selection and others, or by assignment to a navigator property.
         */
        private val router by lazy { IntentRouter() }
        /**
         * Passed to every activity, state fragment and state dialog. It builds its own
         * ErrorMessageMapper over the context.
         */
        private val viewModelInjector by lazy {
            ViewModelInjector(sessionManager, eventsRepository, ErrorMessageMapper(context), schedulers)
        }
        /**
         * Keys are view model classes. Each Provider body runs only when get() is called, so the
         * lazy objects it reads are created then, not when this map is built. With mapOf, a
         * repeated key would silently keep only its last entry.
         */
        private val viewModelFactory by lazy {
            ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                WelcomeViewModel::class.java to Provider { WelcomeFactory.newInstance(userRepository) },
                MainViewModel::class.java to Provider { MainPresenterFactory.newInstance(notificationCountRepository, chatRepository, userRepository) },
                FilterPresenter::class.java to Provider { FilterPresenter(coloringStore) },
                PellatroViewModel::class.java to Provider { PellatroViewModelFactory.newInstance(SharedStateFactory.newInstance()) },
                // people, own profile, communities and events, sign-in (people-profile part)
                LoginViewModel::class.java to Provider { LoginFactory.newInstance(userRepository) },
                CommunityListViewModel::class.java to Provider { ConfigFactory.newInstance(appConfigRepository, preferencesManager) },
                CommunityDetailsViewModel::class.java to Provider {
                    // Shares communitySectionsBuilder and calls
                    // CommunityInteractorFactory.newInstance again for each view model built.
                    CommunityViewModelFactory.newInstance(communitySectionsBuilder, CommunityInteractorFactory.newInstance(appConfig),
                        appVisibilityTracker, preferencesManager)
                },
                EventListViewModel::class.java to Provider { EventListPresenterFactory.newInstance(navigator, dateProvider) },
                JoinEventViewModel::class.java to Provider { JoinEventViewModelFactory.newInstance(context, contactRepository, userRepository) },
                EventDetailsViewModel::class.java to Provider {
                    // Each EventDetailsViewModel gets the shared tracker, plus a model built from
                    // preferences, coloring and a state from EventStateFactory.
                    EventInteractorFactory.newInstance(tracker,
                        EventDetailsModelFactory.newInstance(preferencesManager, coloringStore, EventStateFactory.newInstance()))
                },
                BadgeViewModel::class.java to Provider { BadgeFactory.newInstance(userRepository) },
                SettingsViewModel::class.java to Provider {
                    // Settings read both contactRepository and userRepository, so building one can
                    // force the whole repository chain if nothing has built it yet.
                    SettingsViewModelFactory.newInstance(appVisibilityTracker, contactRepository, userRepository, appConfigRepository)
                },
                LanguageViewModel::class.java to Provider { LanguageViewModelFactory.newInstance(contactRepository, eventRepository, context) },
                EditProfilePresenter::class.java to Provider { EditProfileScreenFactory.newInstance(contactRepository) },
                JoinCompanyViewModel::class.java to Provider { CompanyViewModelFactory.newInstance(contactRepository) },
                EditCompanyViewModel::class.java to Provider { CompanyFilterFactory.newInstance(contactRepository) },
                PersonMaskViewModel::class.java to Provider { PersonMaskFactory.newInstance(appVisibilityTracker) },
                PeopleListViewModel::class.java to Provider {
                    // A PeopleListMapper is built for each view model over the context; the
                    // tracker and contactRepository are shared.
                    PeopleListProviderFactory.newInstance(context, tracker, PeopleListMapper(context), contactRepository)
                },
                OnlinePeopleViewModel::class.java to Provider { PeopleListViewModelFactory.newInstance() },
                ConnectionViewModel::class.java to Provider { ConnectionViewModel(contactRepository) },
                PersonProfilePresenter::class.java to Provider {
                    // The profile model takes resources, contacts, eventCache, dates, the session
                    // and a DateFormatter. The presenter adds tracking, both bookmark toggles,
                    // meeting actions, resources and WorkManager.getInstance, which returns the
                    // process-wide WorkManager.
                    PersonScreenFactory.newInstance(PersonViewModelFactory.newInstance(context.resources, contactRepository, eventCache,
                        dateProvider, sessionManager, DateFormatter(dateProvider, context)), appVisibilityTracker, tracker, toggleBookmarkUseCase,
                        contactRepository, notificationCountRepository, exhibitorBookmarkToggle, MeetingActions(eventsRepository, appVisibilityTracker),
                        context.resources, WorkManager.getInstance(context))
                },
                ConnectionRequestPresenter::class.java to Provider { ConnectionListFactory.newInstance(contactRepository) },
                ConnectionsViewModel::class.java to Provider { ConnectionsViewModel(contactRepository) },
                MatchmakingCriteriaViewModel::class.java to Provider { CriteriaFactory.newInstance(contactRepository) },
                DefaultViewModel::class.java to Provider { DefaultViewModel() },
                ContactsPresenter::class.java to Provider { ContactsModelFactory.newInstance(preferencesManager, contactRepository, eventRepository, databaseRepository) },
                TagContactsViewModel::class.java to Provider { ContactsControllerFactory.newInstance(contactRepository) },
                OfflineScanListViewModel::class.java to Provider { ScanOfflineFactory.newInstance(context, eventRepository, contactRepository) },
                ScanQrCodeViewModel::class.java to Provider { QrCodePresenterFactory.newQrCodePresenter(context, contactRepository, appVisibilityTracker) },
                OcrViewModel::class.java to Provider { OCRPresenterFactory.newOCRPresenter(contactRepository) },
                OfflineScanDialogViewModel::class.java to Provider {
                    // This key is the scan dialog's OfflineScanViewModel, aliased as
                    // OfflineScanDialogViewModel. The list key above is a different class aliased
                    // as OfflineScanListViewModel, so the two keys do not clash.
                    OfflineScanWorkerFactory.newOfflineScanWorker(context, eventRepository, WorkManager.getInstance(context))
                },
                ScanErrorViewModel::class.java to Provider { OfflineScanHelperFactory.newOfflineScanHelper(context, userRepository) },
                ScanDetailsViewModel::class.java to Provider { OfflineDetailsPresenterFactory.newOfflineDetailsPresenter(eventRepository) },
                SwapcodeViewModel::class.java to Provider { SwapcodeViewModel(sessionManager) },
                ChannelPresenter::class.java to Provider {
                    // Each ChannelPresenter gets the result of a new chatRoomPresenter() call,
                    // together with the shared mapper, chat repository and contentInfoReader.
                    ChannelViewModelFactory.newInstance(context, dateProvider, DateFormatter(dateProvider, context), chatRoomPresenter(),
                        chatMessageMapper, chatRepository, appVisibilityTracker, contentInfoReader,
                        ChannelPresenterFactory.newInstance(ChannelPresenterProvider.newInstance()))
                },
                QuestionsPresenter::class.java to Provider { QuestionPresenterFactory.newInstance(context, chatRoomPresenter(), dateProvider) },
                ChatFormListViewModel::class.java to Provider {
                    // Builds the form presenter from resources and dateProvider for each
                    // ChatFormListViewModel.
                    FormViewModelFactory.newInstance(FormPresenterFactory.newInstance(context.resources, dateProvider))
                },
                GroupChatDetailsViewModel::class.java to Provider { GroupChatDetailsPresenterFactory.newInstance(chatRepository, accountManager) },
                ConversationsViewModel::class.java to Provider { ConversationListPresenterFactory.newInstance(context, chatRepository) },
                MeetingRequestViewModel::class.java to Provider { BookMeetingFactory.newInstance(contactRepository) },
                MyVisitsExportViewModel::class.java to Provider { MyVisitsExportFactory.newInstance(context) },
                BookmarkedBravanoViewModel::class.java to Provider {
                    // Shares the one exhibitor bookmark toggle with the exhibitor, session and
                    // linked exhibitor view models.
                    MyVisitsExhibitorFactory.newInstance(exhibitorBookmarkToggle)
                },
                MyVisitsProductsViewModel::class.java to Provider {
                    // Shares the one product bookmark toggle with the product, product list and
                    // exhibitor view models.
                    ProductFactory.newInstance(context, productBookmarkToggle)
                },
                ChatListViewModel::class.java to Provider {
                    // Uses the shared account manager and message mapper, the same ones the chat
                    // room uses.
                    ChatListFactory.newInstance(context.resources, chatRepository, accountManager, chatMessageMapper)
                },
                MyMeetingsPresenter::class.java to Provider {
                    // Gets navigator, the AdjustedDateFormatter, together with a new
                    // MeetingActions built for this view model.
                    MeetingFactory.newInstance(appVisibilityTracker, appConfigRepository, preferencesManager,
                        MeetingActions(eventsRepository, appVisibilityTracker), navigator)
                },
                MySchedulePresenter::class.java to Provider {
                    // This builds its own ToggleBookmarkUseCase instead of reading the shared
                    // toggleBookmarkUseCase; the chat details and my-videos providers below do the
                    // same.
                    ScheduleFactory.newInstance(dateProvider, MeetingActions(eventsRepository, appVisibilityTracker),
                        ToggleBookmarkUseCase(appVisibilityTracker, sessionManager, eventsRepository), context)
                },
                ChatRoomDetailPresenter::class.java to Provider {
                    // Calls chatRoomPresenter() again, so each detail presenter gets its own,
                    // while sharing chatRepository and eventsRepository.
                    ChatDetailsFactory.newInstance(chatRepository, chatRoomPresenter(),
                        ToggleBookmarkUseCase(appVisibilityTracker, sessionManager, eventsRepository), eventsRepository)
                },
                MyVideosViewModel::class.java to Provider {
                    MyVideosFactory.newInstance(ToggleBookmarkUseCase(appVisibilityTracker, sessionManager, eventsRepository))
                },
                NotificationListViewModel::class.java to Provider {
                    // The notification list and each item model read the same eventCache.
                    // MeetingPlaceFormatter is built per view model.
                    NotificationsViewModelFactory.newInstance(context.resources, eventCache, notificationCountRepository,
                        NotificationViewModelFactory.newInstance(eventCache, MeetingPlaceFormatter()))
                },
                ConnectionRequestsViewModel::class.java to Provider {
                    // The connection and meeting request view models share
                    // notificationCountRepository and appVisibilityTracker.
                    ConnectionNotificationRequestFactory.newInstance(notificationCountRepository, appVisibilityTracker)
                },
                MeetingRequestsViewModel::class.java to Provider {
                    MeetingNotificationRequestFactory.newInstance(notificationCountRepository, appVisibilityTracker)
                },
                VonageVideoViewModel::class.java to Provider {
                    // The video service takes its own ErrorMessageMapper, the shared Gson,
                    // userRepository, and a video client built on dateProvider.
                    VideoProviderFactory.newInstance(VideoServiceFactory.newInstance(context, chatRepository, ErrorMessageMapper(context),
                        gson, userRepository, VideoClientFactory.newInstance(dateProvider), schedulers))
                },
                ProgramListPresenter::class.java to Provider { ProgramFilterFactory.newInstance(tracker) },
                ProgramListViewModel::class.java to Provider {
                    // Takes navigator, the AdjustedDateFormatter, with the shared
                    // toggleBookmarkUseCase and dateProvider.
                    ProgramListPresenterFactory.newInstance(context, toggleBookmarkUseCase, dateProvider, navigator)
                },
                SessionDetailsViewModel::class.java to Provider {
                    // Takes the shared sessionDetailsMapper, so every SessionDetailsViewModel uses
                    // one session card and its video sources.
                    SessionDetailsPresenterFactory.newSessionDetailsPresenter(contactRepository, exhibitorBookmarkToggle, toggleBookmarkUseCase,
                        appVisibilityTracker, preferencesManager, sessionDetailsMapper, tracker, dateProvider)
                },
                ProgramPlaylistPresenter::class.java to Provider { PlaylistPresenterFactory.newInstance(dateProvider, toggleBookmarkUseCase) },
                SessionRateViewModel::class.java to Provider { RateFactory.newInstance() },
                LinkedProgramListViewModel::class.java to Provider { LinkedProgramListFactory.newInstance(toggleBookmarkUseCase, context) },
                ProgramSpeakersViewModel::class.java to Provider { ProgramSpeakersFactory.newInstance(context) },
                ProgramAttendeesViewModel::class.java to Provider { ProgramAttendeesViewModel() },
                ProgramLinkedBravanoViewModel::class.java to Provider { SessionBookmarkFactory.newSessionBookmark(exhibitorBookmarkToggle) },
                MeViewModel::class.java to Provider {
                    // Reads eventRepository (the ScanRepository), contactRepository and
                    // userRepository, so its first build can create much of the repository graph.
                    MeViewModelFactory.newInstance(context, contactRepository, appConfigRepository, userRepository, preferencesManager,
                        appVisibilityTracker, eventRepository)
                },
                CreateContactViewModel::class.java to Provider { CreateContactViewModel(contactRepository) },
                ProductPresenter::class.java to Provider {
                    // ProductPresenterFactory gets a DateFormatter made for each build. Both
                    // bookmark toggles and the tracker are the shared ones.
                    ProductViewModelFactory.newInstance(ProductPresenterFactory.newInstance(context, DateFormatter(dateProvider, context)),
                        appVisibilityTracker, preferencesManager, tracker, exhibitorBookmarkToggle, productBookmarkToggle)
                },
                ProductListViewModel::class.java to Provider {
                    // Product list view models share the coloring store, the product toggle and
                    // the tracker.
                    ProductListAdapterFactory.newInstance(context.resources, coloringStore, productBookmarkToggle, tracker)
                },
                RecommendedProductListPresenter::class.java to Provider { ProductListViewModelFactory.newInstance(productBookmarkToggle) },
                // the exhibitors
                ExhibitorDetailsPresenter::class.java to Provider {
                    // ExhibitorViewModelFactory gets a state from ExhibitorStateFactory on each
                    // build. The toggles, tracker and a new MeetingActions go to the presenter
                    // factory.
                    ExhibitorPresenterFactory.newInstance(productBookmarkToggle,
                        toggleBookmarkUseCase, MeetingActions(eventsRepository, appVisibilityTracker), appVisibilityTracker, tracker,
                        exhibitorBookmarkToggle, ExhibitorViewModelFactory.newInstance(context, sessionManager, eventCache, preferencesManager,
                            ExhibitorStateFactory.newInstance()), tracker)
                },
                ExhibitorProductsPresenter::class.java to Provider {
                    ExhibitorProductsFactory.newInstance(context.resources, productBookmarkToggle)
                },
                BravanoListPresenter::class.java to Provider { BravanoListFactory.newInstance(context, tracker, exhibitorBookmarkToggle) },
                BravanoLinkedPresenter::class.java to Provider { LinkedBravanoFactory.newInstance(context, exhibitorBookmarkToggle) },
                ExhibitorMembersViewModel::class.java to Provider { ExhibitorMembersViewModel() },
                ExhibitorProgramListViewModel::class.java to Provider { ExhibitorProgramFactory.newInstance(context, toggleBookmarkUseCase) }
            ))
        }
        /**
         * Keys are the concrete classes to inject; each value is a Provider of an injector factory
         * whose injector runs the inner lambda with the instance as it. DispatchingAndroidInjector
         * looks an instance up by its exact class name, so a subclass needs its own entry. The
         * second map, keyed by class name strings, is empty.
         */
        private val androidInjector: DispatchingAndroidInjector<Any> by lazy {
            DispatchingAndroidInjector_Factory.newInstance<Any>(mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                SplashActivity::class.java to Provider {
                    // The inner lambda gets the splash activity as it and runs injectSplash, which
                    // does the base activity injection first.
                    SplashActivitySubcomponent.Builder { SplashActivitySubcomponent { injectSplash(it) } }
                },
                MainActivity::class.java to Provider {
                    MainActivitySubcomponent.Builder { MainActivitySubcomponent { injectMain(it) } }
                },
                WelcomeActivity::class.java to Provider {
                    WelcomeActivityInjector.WelcomeActivityInjectorFactory {
                        // The base activity injection runs first. The router is then set through
                        // WelcomeActivityMembers, the alias of the feature's
                        // WelcomeActivityInjector.
                        WelcomeActivityInjector { injectActivity(it); WelcomeActivityMembers.injectHelper(it, router) }
                    }
                },
                OnboardingPageFragment::class.java to Provider {
                    // Onboarding pages take only the base fragment injection.
                    LoginWelcomeInjector.LoginWelcomeInjectorFactory { LoginWelcomeInjector { injectFragment(it) } }
                },
                // the shared screens, dialogs and sheets, the web screens, the map and the push service
                SessionExpiredActivity::class.java to Provider {
                    SessionExpiredActivityInjector.SessionExpiredActivityInjectorFactory { SessionExpiredActivityInjector { injectActivity(it) } }
                },
                WebViewActivity::class.java to Provider {
                    WebViewActivityInjector.WebViewActivityInjectorFactory { WebViewActivityInjector { injectActivity(it) } }
                },
                MapIndoorsActivity::class.java to Provider {
                    // The map activity goes through injectMap below, which builds its presenter
                    // factory anew for each activity.
                    MapIndoorsActivitySubcomponent.Builder { MapIndoorsActivitySubcomponent { injectMap(it) } }
                },
                PellatroActivity::class.java to Provider {
                    PellatroActivitySubcomponent.Builder {
                        // Pellatro's presenter field gets eventsRepository after the base activity
                        // injection.
                        PellatroActivitySubcomponent { injectActivity(it); PellatroActivityMembersInjector.injectPresenter(it, eventsRepository) }
                    }
                },
                WebFragment::class.java to Provider {
                    WebContentInjector.WebContentInjectorFactory { WebContentInjector { injectFragment(it) } }
                },
                DefaultStateFragment::class.java to Provider {
                    // DefaultStateFragment gets only the base fragment injection.
                    BaseScreenSubcomponent.Builder { BaseScreenSubcomponent { injectFragment(it) } }
                },
                FilterFragment::class.java to Provider {
                    // Filter panels go through injectFilterPanel, which reads the communicator of
                    // the bottom sheet that holds them.
                    FilterViewSubcomponent.Builder { FilterViewSubcomponent { injectFilterPanel(it) } }
                },
                ParticipantListFragment::class.java to Provider {
                    // Uses the same per-activity relay as the chat room fragments, assigned
                    // straight to the fragment's communicator property.
                    ScreenSubcomponent.Builder { ScreenSubcomponent { injectFragment(it); it.communicator = chatRoomRelay(it) } }
                },
                SortTypeFragment::class.java to Provider { ItemSubcomponent.Builder { ItemSubcomponent { injectDialog(it) } } },
                ExpandImageDialog::class.java to Provider { ListenerSubcomponent.Builder { ListenerSubcomponent { injectDialog(it) } } },
                ImageDialogFragment::class.java to Provider {
                    // Image dialogs and the image carousel take the dialog path: only the view
                    // model factory and coloring store.
                    UtilityDialogFragmentSubcomponent.Builder { UtilityDialogFragmentSubcomponent { injectDialog(it) } }
                },
                ImageCarouselFragment::class.java to Provider {
                    UtilityFragmentSubcomponent.Builder { UtilityFragmentSubcomponent { injectDialog(it) } }
                },
                AnimatedMessageDialog::class.java to Provider {
                    WorkerTaskInjector.WorkerTaskInjectorFactory { WorkerTaskInjector { injectDialog(it) } }
                },
                BottomSheetMenuFragment::class.java to Provider {
                    // Both bottom sheet menus go through injectSheet.
                    BottomSheetDialogInjector.BottomSheetDialogInjectorFactory { BottomSheetDialogInjector { injectSheet(it) } }
                },
                BottomSheetMenuDialogFragment::class.java to Provider {
                    BottomSheetPanelInjector.BottomSheetPanelInjectorFactory { BottomSheetPanelInjector { injectSheet(it) } }
                },
                FirebaseService::class.java to Provider {
                    FirebaseServiceInjector.FirebaseServiceInjectorFactory {
                        // The push service gets no base injection, only notificationPresenter, the
                        // same instance the application receives in inject.
                        FirebaseServiceInjector { FirebaseServiceMembersInjector.injectNotificationManager(it, notificationPresenter) }
                    }
                },
                // the people list, carousel and a person's profile
                PeopleListActivity::class.java to Provider {
                    PeopleListActivitySubcomponent.Builder { PeopleListActivitySubcomponent { injectActivity(it) } }
                },
                PeopleFragment::class.java to Provider {
                    PeopleFragmentInjector.PeopleFragmentInjectorFactory { PeopleFragmentInjector { injectFragment(it) } }
                },
                // a list page shares the filters of the people screen it is in
                PeopleListFragment::class.java to Provider {
                    // Example: a PeopleListFragment that is a child of PeopleFragment gets that
                    // parent's filterCommunicator. With no parent fragment, requireParentFragment
                    // throws IllegalStateException; a parent of another class fails the cast.
                    PeopleListItemInjector.PeopleListItemInjectorFactory { PeopleListItemInjector {
                        injectFragment(it)
                        PeopleListMembersInjector.setFilter(it, (it.requireParentFragment() as PeopleFragment).filterCommunicator)
                        // Preferences and router are graph-wide, unlike the filter, which comes
                        // from the parent.
                        PeopleListMembersInjector.setPreferences(it, preferencesManager)
                        PeopleListMembersInjector.setNavigator(it, router)
                    } }
                },
                OnlinePeopleListFragment::class.java to Provider {
                    OnlinePeopleListFragmentSubcomponent.Builder { OnlinePeopleListFragmentSubcomponent { injectFragment(it) } }
                },
                CommonConnectionsFragment::class.java to Provider {
                    CommonConnectionsFragmentSubcomponent.Builder { CommonConnectionsFragmentSubcomponent { injectFragment(it) } }
                },
                PeopleCarouselActivity::class.java to Provider {
                    PeopleCarouselActivityInjector.PeopleCarouselActivityInjectorFactory { PeopleCarouselActivityInjector { injectActivity(it) } }
                },
                PeopleCarouselFragment::class.java to Provider {
                    PeopleCarouselFragmentSubcomponent.Builder { PeopleCarouselFragmentSubcomponent { injectFragment(it) } }
                },
                UserProfileFragment::class.java to Provider {
                    // Gets downloadEnqueuer (the core's config repository) as its settings, plus
                    // the shared personMaskRelay and the router.
                    PersonSubcomponent.Builder { PersonSubcomponent {
                        injectFragment(it)
                        PersonMembersInjector.setSettings(it, downloadEnqueuer)
                        PersonMembersInjector.setPerson(it, personMaskRelay)
                        PersonMembersInjector.setNavigator(it, router)
                    } }
                },
                // people, own profile, communities and events, sign-in (people-profile part)
                LoginWebViewActivity::class.java to Provider {
                    LoginWebViewActivitySubcomponent.Builder { LoginWebViewActivitySubcomponent {
                        injectActivity(it)
                        // The login screen gets the core's Gson, not the one the application's API
                        // client gets in inject.
                        LoginWebViewActivityInjector.injectGson(it, gson)
                        LoginWebViewActivityInjector.injectHelper(it, router)
                    } }
                },
                CommunityListFragment::class.java to Provider {
                    CommunityListFragmentSubcomponent.Builder { CommunityListFragmentSubcomponent { injectFragment(it) } }
                },
                CommunityFragment::class.java to Provider {
                    CommunityFragmentSubcomponent.Builder { CommunityFragmentSubcomponent {
                        injectFragment(it)
                        // Community details share personMaskRelay with the event screens, profiles
                        // and MainActivity.
                        CommunityFragmentMembersInjector.injectPerson(it, personMaskRelay)
                    } }
                },
                EventListFragment::class.java to Provider {
                    EventListFragmentInjector.EventListFragmentInjectorFactory { EventListFragmentInjector {
                        injectFragment(it)
                        EventListFragmentMembersInjector.injectMaskedPersonCommunicator(it, personMaskRelay)
                    } }
                },
                JoinEventFragment::class.java to Provider {
                    JoinEventFragmentSubcomponent.Builder {
                        JoinEventFragmentSubcomponent { injectFragment(it); JoinEventFragmentMembersInjector.injectNavigator(it, router) }
                    }
                },
                // the navigator (resources.Navigator) of the event page and its advertisement comes with IntentRouter
                EventFragment::class.java to Provider {
                    EventFragmentInjector.EventFragmentInjectorFactory { EventFragmentInjector {
                        injectFragment(it)
                        EventFragmentFieldInjector.injectMaskedPersonCommunicator(it, personMaskRelay)
                        EventFragmentFieldInjector.injectNavigator(it, router)
                    } }
                },
                AdvertisementDialogFragment::class.java to Provider {
                    // The advertisement dialog takes the dialog path, not the state-fragment one.
                    // It then gets the tracker and router through EventFragmentMembersInjector.
                    EventDetailsSubcomponent.Builder { EventDetailsSubcomponent {
                        injectDialog(it)
                        EventFragmentMembersInjector.injectAnalytics(it, tracker)
                        EventFragmentMembersInjector.injectNavigator(it, router)
                    } }
                },
                BadgeDialogFragment::class.java to Provider {
                    // The badge dialog goes through injectStateDialog, so on top of the dialog
                    // path it also receives viewModelInjector.
                    BadgeInjector.BadgeInjectorFactory { BadgeInjector { injectStateDialog(it) } }
                },
                SettingsFragment::class.java to Provider {
                    SettingsFragmentSubcomponent.Builder { SettingsFragmentSubcomponent {
                        injectFragment(it)
                        SettingsFragmentMembersInjector.injectPreferencesManager(it, preferencesManager)
                    } }
                },
                LanguageFragment::class.java to Provider {
                    LanguageFragmentSubcomponent.Builder { LanguageFragmentSubcomponent { injectFragment(it) } }
                },
                GenericEditActivity::class.java to Provider {
                    GenericEditActivitySubcomponent.Builder { GenericEditActivitySubcomponent {
                        injectActivity(it)
                        // The generic edit screen gets contactRepository as its store.
                        GenericEditActivityMembersInjector.injectStore(it, contactRepository)
                    } }
                },
                EditProfileActivity::class.java to Provider {
                    EditProfileActivitySubcomponent.Builder { EditProfileActivitySubcomponent {
                        injectActivity(it)
                        // The view model comes from EditProfileViewModelFactory.newInstance,
                        // called once for each activity injection.
                        EditProfileActivityInjector.setViewModel(it, EditProfileViewModelFactory.newInstance())
                    } }
                },
                EditGeneralInfoFragment::class.java to Provider {
                    PeopleEditSheetInjector.PeopleEditSheetInjectorFactory { PeopleEditSheetInjector {
                        injectFragment(it)
                        // Every edit page reads the profile communicator of its
                        // EditProfileActivity, so all five pages in one activity share it. A page
                        // hosted by any other activity fails the cast in profileCommunicator.
                        EditContactInjector.setProfile(it, profileCommunicator(it))
                        EditContactInjector.setNavigator(it, tempFileManager)
                        EditContactInjector.setTracker(it, FileProviderUriGenerator(appConfig))
                    } }
                },
                EditBioFragment::class.java to Provider {
                    EditPersonFragmentSubcomponent.Builder { EditPersonFragmentSubcomponent {
                        injectFragment(it)
                        EditProfileFragmentInjector.setProfile(it, profileCommunicator(it))
                        EditProfileFragmentInjector.setNavigator(it, errorMessageMapper)
                        // imagePicker is a getter, so this page gets a new ImagePicker each time
                        // it is injected.
                        EditProfileFragmentInjector.setTracker(it, imagePicker)
                    } }
                },
                EditCustomFieldsFragment::class.java to Provider {
                    PeopleEditDialogInjector.PeopleEditDialogInjectorFactory { PeopleEditDialogInjector {
                        injectFragment(it)
                        EditFormInjector.setProfile(it, profileCommunicator(it))
                        EditFormInjector.setNavigator(it, errorMessageMapper)
                        EditFormInjector.setTracker(it, imagePicker)
                    } }
                },
                EditSocialMediaFragment::class.java to Provider {
                    PeopleEditViewInjector.PeopleEditViewInjectorFactory { PeopleEditViewInjector {
                        injectFragment(it)
                        EditBasicInjector.setProfile(it, profileCommunicator(it))
                    } }
                },
                EditContactFragment::class.java to Provider {
                    PeopleEditFragmentInjector.PeopleEditFragmentInjectorFactory { PeopleEditFragmentInjector {
                        injectFragment(it)
                        EditSectionInjector.setProfile(it, profileCommunicator(it))
                    } }
                },
                JoinCompanyFragment::class.java to Provider {
                    JoinCompanyFragmentSubcomponent.Builder { JoinCompanyFragmentSubcomponent { injectFragment(it) } }
                },
                EditCompanyFragment::class.java to Provider {
                    EditCompanyFragmentSubcomponent.Builder { EditCompanyFragmentSubcomponent { injectFragment(it) } }
                },
                PersonMaskFragment::class.java to Provider {
                    PersonMaskFragmentSubcomponent.Builder { PersonMaskFragmentSubcomponent {
                        injectFragment(it)
                        // The person mask page shares personMaskRelay with the profile, community
                        // and me screens.
                        PersonMaskInjector.setPerson(it, personMaskRelay)
                    } }
                },
                ConnectionRequestFragment::class.java to Provider {
                    ConnectionRequestFragmentSubcomponent.Builder { ConnectionRequestFragmentSubcomponent { injectFragment(it) } }
                },
                SearchCriteriaFragment::class.java to Provider {
                    SearchCriteriaFragmentSubcomponent.Builder { SearchCriteriaFragmentSubcomponent { injectFragment(it) } }
                },
                PeopleHelpFragment::class.java to Provider {
                    PeopleHelpFragmentSubcomponent.Builder { PeopleHelpFragmentSubcomponent { injectFragment(it) } }
                },
                SignUpActivity::class.java to Provider {
                    SignUpActivityInjector.SignUpActivityInjectorFactory {
                        // deeplink.ActivityInjector is written fully qualified because it is not
                        // imported.
                        SignUpActivityInjector { injectActivity(it); deeplink.ActivityInjector.injectPresenter(it, router) }
                    }
                },
                ScanActivity::class.java to Provider {
                    // ScanActivity goes through injectScan, which sets a presenter from
                    // ScanPresenterFactory.
                    ScanActivitySubcomponent.Builder { ScanActivitySubcomponent { injectScan(it) } }
                },
                ScanSwitcherFragment::class.java to Provider {
                    ScanSwitcherFragmentInjector.ScanSwitcherFragmentInjectorFactory { ScanSwitcherFragmentInjector {
                        injectFragment(it)
                        // The switcher, OCR and offline dialog fragments read the scanCommunicator
                        // of their ScanActivity, so all three share it. Any other host activity
                        // fails the cast.
                        ScanSwitcherFragmentMembersInjector.injectScanPresenter(it, scanCommunicator(it))
                    } }
                },
                ScanQrCodeFragment::class.java to Provider {
                    QrCodeInjector.QrCodeInjectorFactory { QrCodeInjector {
                        injectFragment(it)
                        QrCodeFragmentMembersInjector.injectPreferencesManager(it, preferencesManager)
                        QrCodeFragmentMembersInjector.injectNavigator(it, router)
                    } }
                },
                CardScanFragment::class.java to Provider {
                    ScanCardInjector.ScanCardInjectorFactory { ScanCardInjector {
                        injectFragment(it)
                        CardScanMembersInjector.injectPreferencesManager(it, preferencesManager)
                        // The card scanner gets a DateFormatter made at injection.
                        CardScanMembersInjector.injectTracker(it, DateFormatter(dateProvider, context))
                    } }
                },
                CropCardFragment::class.java to Provider {
                    CropCardFragmentSubcomponent.Builder { CropCardFragmentSubcomponent { injectFragment(it) } }
                },
                OCRFragment::class.java to Provider {
                    OcrFragmentInjector.OcrFragmentInjectorFactory { OcrFragmentInjector {
                        injectFragment(it)
                        OCRFragmentMembersInjector.injectScanPresenter(it, scanCommunicator(it))
                        OCRFragmentMembersInjector.injectNavigator(it, router)
                    } }
                },
                OfflineScanDialogFragment::class.java to Provider {
                    OfflineScanDialogFragmentSubcomponent.Builder { OfflineScanDialogFragmentSubcomponent {
                        injectFragment(it)
                        OfflineScanDialogFragmentMembersInjector.injectScanPresenter(it, scanCommunicator(it))
                    } }
                },
                ScanErrorFragment::class.java to Provider {
                    ScanErrorFragmentInjector.ScanErrorFragmentInjectorFactory { ScanErrorFragmentInjector { injectFragment(it) } }
                },
                SwapcodeFragment::class.java to Provider {
                    SwapcodeFragmentSubcomponent.Builder { SwapcodeFragmentSubcomponent { injectFragment(it) } }
                },
                OfflineScansActivity::class.java to Provider {
                    OfflineScansActivityInjector.OfflineScansActivityInjectorFactory { OfflineScansActivityInjector { injectActivity(it) } }
                },
                ScansCarouselFragment::class.java to Provider {
                    ScansCarouselFragmentInjector.ScansCarouselFragmentInjectorFactory { ScansCarouselFragmentInjector { injectFragment(it) } }
                },
                ScanDetailsFragment::class.java to Provider {
                    OfflineScanDetailsSubcomponent.Builder {
                        OfflineScanDetailsSubcomponent { injectFragment(it); OfflineDetailsMembersInjector.injectNavigator(it, router) }
                    }
                },
                MessageDialogFragment::class.java to Provider {
                    // A plain AndroidInjector.Factory built from a lambda. The outer lambda
                    // ignores the instance handed to create, and the inner one receives it again
                    // as it and does what injectDialog does.
                    AndroidInjector.Factory<MessageDialogFragment> { AndroidInjector {
                        BaseMembersInjector.injectDialog(it, viewModelFactory, coloringStore)
                    } }
                },
                MeFragment::class.java to Provider {
                    MeFragmentInjector.MeFragmentInjectorFactory { MeFragmentInjector {
                        injectFragment(it)
                        // MeFragment receives appConfig, personMaskRelay and preferencesManager
                        // after the base fragment injection.
                        MeFragmentMembersInjector.injectViewModelFactory(it, appConfig)
                        MeFragmentMembersInjector.injectPersonViewModel(it, personMaskRelay)
                        MeFragmentMembersInjector.injectPreferencesManager(it, preferencesManager)
                    } }
                },
                NotificationsFragment::class.java to Provider {
                    NotificationsFragmentInjector.NotificationsFragmentInjectorFactory { NotificationsFragmentInjector { injectFragment(it) } }
                },
                MeetingRequestsFragment::class.java to Provider {
                    MeetingRequestsFragmentSubcomponent.Builder { MeetingRequestsFragmentSubcomponent { injectFragment(it) } }
                },
                ConnectionRequestsFragment::class.java to Provider {
                    ConnectionRequestsFragmentInjector.ConnectionRequestsFragmentInjectorFactory { ConnectionRequestsFragmentInjector { injectFragment(it) } }
                },
                ContactsFragment::class.java to Provider {
                    ContactsFragmentSubcomponent.Builder { ContactsFragmentSubcomponent {
                        injectFragment(it)
                        // ContactsFragment and SortModeFragment get the same contactsCommunicator.
                        // The contacts screen also gets downloadEnqueuer.
                        ContactsFragmentMembersInjector.injectPresenter(it, contactsCommunicator)
                        ContactsFragmentMembersInjector.injectDataStore(it, downloadEnqueuer)
                    } }
                },
                TagContactsFragment::class.java to Provider {
                    TagContactsFragmentSubcomponent.Builder { TagContactsFragmentSubcomponent { injectFragment(it) } }
                },
                CreateContactFragment::class.java to Provider {
                    CreateContactFragmentSubcomponent.Builder { CreateContactFragmentSubcomponent { injectFragment(it) } }
                },
                OfflineScanListFragment::class.java to Provider {
                    OfflineScanListFragmentSubcomponent.Builder { OfflineScanListFragmentSubcomponent { injectFragment(it) } }
                },
                SortModeFragment::class.java to Provider {
                    SortModeFragmentSubcomponent.Builder { SortModeFragmentSubcomponent {
                        injectFragment(it)
                        SortModeFragmentMembersInjector.injectCommunicator(it, contactsCommunicator)
                    } }
                },
                ChatRoomActivity::class.java to Provider {
                    ChatRoomActivitySubcomponent.Builder { ChatRoomActivitySubcomponent { injectActivity(it) } }
                },
                ChatRoomFragment::class.java to Provider {
                    app.inject.ChatRoomFragmentInjector.ChatRoomFragmentInjectorFactory {
                        // app.inject's ChatRoomFragmentInjector makes this injector. The feature
                        // class of the same simple name, imported as ChatRoomFragmentMembers, sets
                        // the fields inside injectChatRoom.
                        app.inject.ChatRoomFragmentInjector { injectChatRoom(it) }
                    }
                },
                ChannelFragment::class.java to Provider {
                    // Here ChannelFragmentInjector is app.inject's. The feature one is imported as
                    // ChannelFragmentMembers and used in injectChannel.
                    ChannelFragmentInjector.ChannelFragmentInjectorFactory { ChannelFragmentInjector { injectChannel(it) } }
                },
                QuestionFragment::class.java to Provider {
                    ChatQuestionInjector.ChatQuestionInjectorFactory {
                        ChatQuestionInjector {
                            injectFragment(it)
                            // The question page shares its activity's chat room relay with the
                            // other chat room fragments.
                            QuestionFragmentInjector.injectPresenter(it, chatRoomRelay(it))
                            QuestionFragmentInjector.injectRouter(it, router)
                        }
                    }
                },
                ChatFormFragment::class.java to Provider { ChatFormSubcomponent.Builder { ChatFormSubcomponent { injectFragment(it) } } },
                GroupChatDetailsFragment::class.java to Provider {
                    GroupChatDetailsFragmentSubcomponent.Builder {
                        GroupChatDetailsFragmentSubcomponent { injectFragment(it); GroupChatDetailsFragmentInjector.injectMembers(it, router) }
                    }
                },
                ReactionPickerSheet::class.java to Provider { ChatRoomInjector.ChatRoomInjectorFactory { ChatRoomInjector { injectSheet(it) } } },
                ConversationsActivity::class.java to Provider {
                    ConversationsActivitySubcomponent.Builder { ConversationsActivitySubcomponent { injectActivity(it) } }
                },
                ConversationListFragment::class.java to Provider {
                    ConversationListItemSubcomponent.Builder { ConversationListItemSubcomponent { injectFragment(it) } }
                },
                VonageVideoActivity::class.java to Provider {
                    VonageVideoActivityInjector.VonageVideoActivityInjectorFactory {
                        VonageVideoActivityInjector {
                            injectActivity(it)
                            // The activity passes itself, so it and its ParticipantsDialogFragment
                            // share one communicator, created by whichever is injected first.
                            VonageVideoActivityMembers.injectPresenter(it, participantCommunicator(it))
                        }
                    }
                },
                ParticipantsDialogFragment::class.java to Provider {
                    VideoChatInjector.VideoChatInjectorFactory {
                        VideoChatInjector {
                            injectSheet(it)
                            // it.requireActivity() is the key, matching the activity's own entry;
                            // the sheet must be attached when it is injected.
                            VideoFragmentInjector.injectPresenter(it, participantCommunicator(it.requireActivity()))
                        }
                    }
                },
                ParticipantsFragment::class.java to Provider {
                    SharedViewInjector.SharedViewInjectorFactory { SharedViewInjector { injectFragment(it) } }
                },
                RoundtableFragment::class.java to Provider {
                    SharedScreenInjector.SharedScreenInjectorFactory { SharedScreenInjector { injectFragment(it) } }
                },
                MeetingActivity::class.java to Provider {
                    MeetingActivityInjector.MeetingActivityInjectorFactory { MeetingActivityInjector { injectActivity(it) } }
                },
                MeetingFragment::class.java to Provider {
                    app.inject.MeetingsInjector.MeetingsInjectorFactory {
                        app.inject.MeetingsInjector {
                            injectFragment(it)
                            // Every MeetingFragment gets the one meetingViewModels object built
                            // lazily above, plus the router.
                            MeetingFragmentMembers.injectFactory(it, meetingViewModels)
                            MeetingFragmentMembers.injectDelegate(it, router)
                        }
                    }
                },
                ParticipantDetailsBottomSheet::class.java to Provider {
                    MeetingsSubcomponent.Builder { MeetingsSubcomponent { injectDialog(it) } }
                },
                BookMeetingFragment::class.java to Provider {
                    app.inject.BookMeetingFragmentInjector.BookMeetingFragmentInjectorFactory {
                        // Gets navigator, which in this graph is the AdjustedDateFormatter;
                        // SelectPlaceFragment below receives the same object.
                        app.inject.BookMeetingFragmentInjector { injectFragment(it); BookMeetingFragmentMembers.injectPresenter(it, navigator) }
                    }
                },
                SelectSlotFragment::class.java to Provider {
                    SelectSlotFragmentSubcomponent.Builder {
                        // Every SelectSlotFragment shares the one slotViewModels object.
                        SelectSlotFragmentSubcomponent { injectFragment(it); SelectSlotFragmentInjector.injectCallback(it, slotViewModels) }
                    }
                },
                SelectPlaceFragment::class.java to Provider {
                    SelectPlaceFragmentSubcomponent.Builder {
                        SelectPlaceFragmentSubcomponent { injectFragment(it); SelectPlaceFragmentInjector.injectPresenter(it, navigator) }
                    }
                },
                ChatDetailsFragment::class.java to Provider {
                    ChatDetailsFragmentInjector.ChatDetailsFragmentInjectorFactory {
                        ChatDetailsFragmentInjector { injectFragment(it); ChatDetailsFragmentMembers.injectMembers(it, router) }
                    }
                },
                MyVisitsActivity::class.java to Provider {
                    MyVisitsActivityInjector.MyVisitsActivityInjectorFactory { MyVisitsActivityInjector { injectActivity(it) } }
                },
                MeetingsFragment::class.java to Provider {
                    MeetingDetailsInjector.MeetingDetailsInjectorFactory { MeetingDetailsInjector { injectFragment(it); MeetingVisitsInjector.injectVisits(it, router) } }
                },
                ScheduleFragment::class.java to Provider {
                    MyVisitsScheduleInjector.MyVisitsScheduleInjectorFactory {
                        MyVisitsScheduleInjector { injectFragment(it); ScheduleVisitsInjector.injectVisits(it, router) }
                    }
                },
                MyVideosFragment::class.java to Provider {
                    MyVisitsVideoInjector.MyVisitsVideoInjectorFactory { MyVisitsVideoInjector { injectFragment(it); VideoVisitsInjector.injectVisits(it, router) } }
                },
                MeetingActionsFragment::class.java to Provider {
                    MyVisitsMeetInjector.MyVisitsMeetInjectorFactory { MyVisitsMeetInjector { injectDialog(it); MeetingVisitInjector.injectVisit(it, router) } }
                },
                ExportVisitsDialogFragment::class.java to Provider {
                    VisitsExportSubcomponent.Builder {
                        // The export dialog gets the state-dialog injection and downloadEnqueuer,
                        // the core's config repository.
                        VisitsExportSubcomponent { injectStateDialog(it); MyVisitsExportInjector.injectExporter(it, downloadEnqueuer) }
                    }
                },
                ExhibitorVisitsFragment::class.java to Provider {
                    AndroidInjector.Factory<ExhibitorVisitsFragment> { AndroidInjector { injectFragment(it); MyVisitsExhibitorInjector.injectVisit(it, router) } }
                },
                ConnectionsFragment::class.java to Provider {
                    ServiceHandlerInjector.ServiceHandlerInjectorFactory { ServiceHandlerInjector { injectFragment(it); it.navigator = router } }
                },
                MyVisitsProductFragment::class.java to Provider {
                    MyVisitsProductInjector.MyVisitsProductInjectorFactory {
                        MyVisitsProductInjector { injectFragment(it); ProductVisitsInjector.injectVisits(it, router) }
                    }
                },
                ChatListFragment::class.java to Provider {
                    ChatListFragmentInjector.ChatListFragmentInjectorFactory { ChatListFragmentInjector { injectFragment(it) } }
                },
                AccountPickerDialog::class.java to Provider {
                    AccountChatListSubcomponent.Builder { AccountChatListSubcomponent { injectDialog(it) } }
                },
                RateSessionDialogFragment::class.java to Provider {
                    NotificationActivityInjector.NotificationActivityInjectorFactory { NotificationActivityInjector { injectDialog(it) } }
                },
                VideoCallRoomActivity::class.java to Provider {
                    VideoCallRoomActivityInjector.VideoCallRoomActivityInjectorFactory {
                        // The video call room gets the shared chatRepository after the base
                        // activity injection.
                        VideoCallRoomActivityInjector { injectActivity(it); VideoCallRoomInjector.injectChatSession(it, chatRepository) }
                    }
                },
                // The programme: a view's day pages, a session's screens
                ProgramListActivity::class.java to Provider {
                    ProgramListActivityInjector.ProgramListActivityInjectorFactory { ProgramListActivityInjector { injectActivity(it) } }
                },
                ProgramFilterFragment::class.java to Provider {
                    // The programme filter fragment goes through injectProgramFilter. Its day
                    // pages go through injectProgramList, which reads this fragment's
                    // communicators.
                    ProgramFilterFragmentInjector.ProgramFilterFragmentInjectorFactory { ProgramFilterFragmentInjector { injectProgramFilter(it) } }
                },
                ProgramListFragment::class.java to Provider {
                    SessionsListInjector.SessionsListInjectorFactory { SessionsListInjector { injectProgramList(it) } }
                },
                ProgramCarouselActivity::class.java to Provider {
                    ProgramCarouselActivityInjector.ProgramCarouselActivityInjectorFactory { ProgramCarouselActivityInjector { injectProgramCarousel(it) } }
                },
                ProgramCarouselFragment::class.java to Provider {
                    ProgramCarouselFragmentInjector.ProgramCarouselFragmentInjectorFactory { ProgramCarouselFragmentInjector { injectFragment(it) } }
                },
                ProgramDetailsScreen::class.java to Provider {
                    ProgramDetailsInjector.ProgramDetailsInjectorFactory { ProgramDetailsInjector { injectProgramDetails(it) } }
                },
                ProgramPlaylistFragment::class.java to Provider {
                    ProgramPlaylistFragmentInjector.ProgramPlaylistFragmentInjectorFactory { ProgramPlaylistFragmentInjector { injectFragment(it) } }
                },
                SessionRateFragment::class.java to Provider {
                    SessionRateFragmentSubcomponent.Builder { SessionRateFragmentSubcomponent { injectFragment(it) } }
                },
                LinkedProgramListFragment::class.java to Provider {
                    LinkedProgramListFragmentSubcomponent.Builder { LinkedProgramListFragmentSubcomponent { injectLinkedProgramList(it) } }
                },
                ProgramSpeakersFragment::class.java to Provider {
                    ProgramSpeakersFragmentInjector.ProgramSpeakersFragmentInjectorFactory {
                        ProgramSpeakersFragmentInjector { injectFragment(it); ProgramSpeakersFragmentMembersInjector.injectPresenter(it, router) }
                    }
                },
                ProgramAttendeesFragment::class.java to Provider {
                    ProgramAttendeesFragmentSubcomponent.Builder { ProgramAttendeesFragmentSubcomponent { injectFragment(it); it.navigator = router } }
                },
                // products: a product view with its filters, the recommended products, a product's carousel
                ProductsActivity::class.java to Provider {
                    ProductsActivityInjector.ProductsActivityInjectorFactory { ProductsActivityInjector { injectActivity(it) } }
                },
                ProductsFragment::class.java to Provider { ProductsFragmentSubcomponent.Builder { ProductsFragmentSubcomponent { injectFragment(it) } } },
                ProductListFragment::class.java to Provider {
                    ProductListItemSubcomponent.Builder { ProductListItemSubcomponent { injectProductList(it) } }
                },
                RecommendationsListFragment::class.java to Provider {
                    RecommendationsListFragmentInjector.RecommendationsListFragmentInjectorFactory { RecommendationsListFragmentInjector { injectFragment(it) } }
                },
                ProductCarouselActivity::class.java to Provider {
                    ProductCarouselActivityInjector.ProductCarouselActivityInjectorFactory { ProductCarouselActivityInjector { injectActivity(it) } }
                },
                ProductsCarouselFragment::class.java to Provider {
                    ProductsCarouselFragmentSubcomponent.Builder { ProductsCarouselFragmentSubcomponent { injectFragment(it) } }
                },
                ProductFragment::class.java to Provider { ProductSubcomponent.Builder { ProductSubcomponent { injectFragment(it) } } },
                ProgramLinkedBravanoFragment::class.java to Provider {
                    ProgramLinkedBravanoInjector.ProgramLinkedBravanoInjectorFactory {
                        ProgramLinkedBravanoInjector { injectFragment(it); ProgramLinkedBravanoFragmentMembersInjector.injectTracker(it, router) }
                    }
                },
                LiveDiscussionFragment::class.java to Provider {
                    LiveDiscussionFragmentSubcomponent.Builder { LiveDiscussionFragmentSubcomponent { injectFragment(it) } }
                },
                // The exhibitors: a view's list, the carousel, an exhibitor's screens
                BravanoActivity::class.java to Provider {
                    BravanoActivitySubcomponent.Builder { BravanoActivitySubcomponent { injectActivity(it) } }
                },
                BravanoFragment::class.java to Provider {
                    BravanoFragmentInjector.BravanoFragmentInjectorFactory { BravanoFragmentInjector { injectFragment(it) } }
                },
                BravanoListFragment::class.java to Provider {
                    ExhibitorListItemInjector.ExhibitorListItemInjectorFactory { ExhibitorListItemInjector {
                        injectFragment(it)
                        // Like the people list, a BravanoListFragment must be a child of
                        // BravanoFragment, and it takes that parent's filterCommunicator.
                        BravanoListFragmentInjector.injectFilter(it, (it.requireParentFragment() as BravanoFragment).filterCommunicator)
                    } }
                },
                BravanoCarouselFragment::class.java to Provider {
                    BravanoCarouselFragmentInjector.BravanoCarouselFragmentInjectorFactory { BravanoCarouselFragmentInjector { injectFragment(it) } }
                },
                ExhibitorFragment::class.java to Provider {
                    ExhibitorFragmentInjector.ExhibitorFragmentInjectorFactory { ExhibitorFragmentInjector {
                        injectFragment(it)
                        ExhibitorFragmentMembersInjector.injectPreferenceManager(it, preferencesManager)
                        ExhibitorFragmentMembersInjector.injectNavigator(it, router)
                    } }
                },
                ExhibitorProductsFragment::class.java to Provider {
                    // Two classes share the simple name ExhibitorProductsFragmentInjector, so both
                    // are written fully qualified. app.inject's makes the injector, and the
                    // feature one sets the filter and selection.
                    app.inject.ExhibitorProductsFragmentInjector.ExhibitorProductsFragmentInjectorFactory { app.inject.ExhibitorProductsFragmentInjector {
                        injectFragment(it)
                        // A new FilterCommunicator is made for each injection and taken from no
                        // parent, unlike the list pages that read their parent's.
                        com.dravono.apps.feature.bravano.products.ExhibitorProductsFragmentInjector.injectFilter(it, FilterCommunicator())
                        com.dravono.apps.feature.bravano.products.ExhibitorProductsFragmentInjector.injectSelection(it, router)
                    } }
                },
                LinkedBravanoListFragment::class.java to Provider {
                    LinkedBravanoListFragmentSubcomponent.Builder { LinkedBravanoListFragmentSubcomponent {
                        injectFragment(it)
                        // Again a new FilterCommunicator for each injection, as for the exhibitor
                        // products page.
                        LinkedBravanoFragmentInjector.injectFilter(it, FilterCommunicator())
                    } }
                },
                ExhibitorMembersFragment::class.java to Provider {
                    ExhibitorMembersFragmentInjector.ExhibitorMembersFragmentInjectorFactory { ExhibitorMembersFragmentInjector { injectFragment(it); it.navigator = router } }
                },
                ExhibitorProgramFragment::class.java to Provider {
                    // The same name split as the products page: app.inject's
                    // ExhibitorProgramFragmentInjector makes the injector, and the feature one
                    // sets the router.
                    app.inject.ExhibitorProgramFragmentInjector.ExhibitorProgramFragmentInjectorFactory {
                        app.inject.ExhibitorProgramFragmentInjector {
                            injectFragment(it)
                            com.dravono.apps.feature.bravano.program.ExhibitorProgramFragmentInjector.injectSelection(it, router)
                        }
                    }
                }
            ), emptyMap())
        }

        /**
         * preferences is the Logger built from the loggers over the Crashlytics object, made on
         * first read.
         */
        override val preferences by lazy { externalServices.provideLoggers(externalServices.provideCrashlytics()) }
        /**
         * sessionStore is a TmpFileUriProvider over a new FileProviderUriGenerator and the shared
         * temp file manager.
         */
        override val sessionStore by lazy { TmpFileUriProvider(FileProviderUriGenerator(appConfig), tempFileManager) }
        /**
         * eventRepository is the ScanRepository, distinct from eventsRepository. It shares
         * databaseRepository and preferencesManager.
         */
        override val eventRepository by lazy { ScanRepository(databaseRepository, preferencesManager, context) }
        /**
         * Reading this builds coreClient, tracker, appDatabase and eventsRepository if they do not
         * exist yet. Its REST API comes from app.inject.NetworkModule over the shared OkHttp
         * client, Gson and configuration.
         */
        override val userRepository: AuthRepository by lazy {
            AuthRepository(context, externalServices.provideFirebaseMessaging(), coreClient, tracker, preferencesManager,
                simpleStorage, sessionManager, appDatabase, eventsRepository, NetworkModule().provideAuthRestApi(okHttpClient, gson, appConfig))
        }
        /**
         * navigator is an AdjustedDateFormatter. The DateAdjuster reads eventsRepository through a
         * Provider, so building navigator does not build eventsRepository.
         */
        override val navigator by lazy {
            AdjustedDateFormatter(DateFormatter(dateProvider, context), DateAdjuster(eventCache, preferencesManager, Provider { eventsRepository }))
        }
        /**
         * One coloring manager, read by the view model factory, every activity, fragment, dialog
         * and sheet, the image pickers and several view models.
         */
        override val coloringStore by lazy { ColoringManager(context, appConfigRepository, preferencesManager) }

        /**
         * Sets the application's fields from this graph. Reading androidInjector here builds only
         * its map of Providers; no screen injector exists until a screen is injected.
         */
        override fun inject(app: DravonoApp) {
            app.injector = androidInjector
            app.analytics = analytics
            // The worker factory map holds one entry, for ScanWorker. contactRepository sits
            // behind a Provider, so it is built only when that factory reads it.
            app.scanWorkerFactory = MapWorkerFactory(mapOf<Class<out ListenableWorker>, Provider<WorkerFactory>>(
                ScanWorker::class.java to Provider { ScanWorker.ScanWorkerFactory(Provider { contactRepository }, schedulers) }
            ))
            // A new OnlineStatusManager is made on each inject call; the visibility tracker,
            // CoreClient and schedulers are the shared ones.
            app.onlineStatusManager = OnlineStatusManager(appVisibilityTracker, coreClient, schedulers)
            app.tmpFileManager = tempFileManager
            app.sharedPreferencesManager = preferencesManager
            app.appStateManager = appVisibilityTracker
            // tracker and notificationPresenter are the same objects the screens and
            // FirebaseService get. Reading notificationPresenter here builds chatRepository and
            // its chain if nothing has built them yet.
            app.dravonoAnalytics = tracker
            app.notificationManager = notificationPresenter
            // The API client gets the shared OkHttp client but a Gson from
            // app.inject.NetworkModule, not the core's Gson.
            app.initApiClient(okHttpClient, NetworkModule().provideGson())
        }

        /**
         * The common activity injection passes the dispatching injector, viewModelInjector, the
         * view model factory, coloring store, analytics, userRepository, configuration and router.
         * Every activity entry calls it first, directly or through injectSplash, injectMain,
         * injectScan, injectMap or injectProgramCarousel.
         */
        private fun injectActivity(activity: BaseMvvmActivity<*, *>) {
            BaseMembersInjector.injectActivity(activity, androidInjector, viewModelInjector, viewModelFactory,
                coloringStore, analytics, userRepository, appConfig, router)
        }

        /**
         * The splash activity also gets preferencesManager and a new ConfigLoader over
         * appConfigRepository.
         */
        private fun injectSplash(activity: SplashActivity) {
            injectActivity(activity)
            activity.preferencesManager = preferencesManager
            activity.dataPreloader = ConfigLoader(appConfigRepository)
        }

        /**
         * MainActivity's extra fields, going by argument type: an AppUpdateChecker, a new
         * ConfigLoader, the shared personMaskRelay and schedulers.
         */
        private fun injectMain(activity: MainActivity) {
            injectActivity(activity)
            MainActivityMembersInjector.injectRouter(activity, AppUpdateChecker(context))
            MainActivityMembersInjector.injectAuthManager(activity, ConfigLoader(appConfigRepository))
            MainActivityMembersInjector.injectProfileSettings(activity, personMaskRelay)
            MainActivityMembersInjector.injectPreferences(activity, schedulers)
        }

        private fun injectScan(activity: ScanActivity) {
            injectActivity(activity)
            // Each ScanActivity gets its own presenter from ScanPresenterFactory.newScanPresenter.
            // Its fragments reach the activity's scanCommunicator through the helper below.
            ScanActivityMembersInjector.injectScanPresenter(activity, ScanPresenterFactory.newScanPresenter())
        }

        /** The scan screen's communicator, one for each ScanActivity, shared with its fragments. */
        private fun scanCommunicator(fragment: Fragment): ScanCommunicator = (fragment.requireActivity() as ScanActivity).scanCommunicator

        private fun injectFragment(fragment: BaseStateFragment<*, *>) {
            // The common fragment injection. Every entry that uses it runs it first, before
            // reading any parent or activity object.
            BaseMembersInjector.injectFragment(fragment, viewModelInjector, viewModelFactory, coloringStore, tracker, analytics)
        }

        private fun injectDialog(fragment: BaseFragment<*, *>) {
            // The lighter dialog path: only the view model factory and coloring store, with no
            // viewModelInjector, tracker or analytics.
            BaseMembersInjector.injectDialog(fragment, viewModelFactory, coloringStore)
        }

        /** A dialog whose view model also takes the session, the events and the error messages. */
        private fun injectStateDialog(fragment: BaseFragment<*, *>) {
            injectDialog(fragment)
            fragment.injectViewModel(viewModelInjector)
        }

        private fun injectChatRoom(fragment: ChatRoomFragment) {
            injectFragment(fragment)
            // The chat room fragment shares its activity's relay with the channel, question and
            // participant list fragments, and gets the shared account manager.
            ChatRoomFragmentMembers.injectChatRoomPresenter(fragment, chatRoomRelay(fragment))
            ChatRoomFragmentMembers.injectChatManager(fragment, accountManager)
        }

        private fun injectChannel(fragment: ChannelFragment) {
            injectFragment(fragment)
            // The channel builds its own ImagePicker, with the same arguments the imagePicker
            // getter uses.
            ChannelFragmentMembers.injectNotifier(fragment,
                ImagePicker(context, FileProviderUriGenerator(appConfig), coloringStore, tempFileManager))
            ChannelFragmentMembers.injectChatRoomPresenter(fragment, chatRoomRelay(fragment))
            ChannelFragmentMembers.injectRepository(fragment, downloadEnqueuer)
            ChannelFragmentMembers.injectChatChannel(fragment, router)
        }

        // A filter panel filters the screen that holds it.
        private fun injectFilterPanel(fragment: FilterFragment) {
            injectFragment(fragment)
            // Star projections are used because generic type arguments are erased, so the cast
            // checks only that the parent is a FilterBottomSheetFragment. A parent of another
            // class throws ClassCastException; no parent throws IllegalStateException.
            fragment.communicator = (fragment.requireParentFragment() as FilterBottomSheetFragment<*, *>).filterCommunicator
        }

        private fun injectProgramFilter(fragment: ProgramFilterFragment) {
            injectFragment(fragment)
            // The programme filter gets dateProvider, a ProgramListDataFactory instance and the
            // router. injectProgramList reads its filterCommunicator and programCommunicator for
            // the day pages.
            ProgramFilterFragmentMembersInjector.injectRepository(fragment, dateProvider)
            ProgramFilterFragmentMembersInjector.injectViewModel(fragment, ProgramListDataFactory.newInstance())
            ProgramFilterFragmentMembersInjector.injectPresenter(fragment, router)
        }

        // A day page shares the filters and the refresh and scroll events of the programme it is in.
        private fun injectProgramList(fragment: ProgramListFragment) {
            injectFragment(fragment)
            // Example: three day pages under one ProgramFilterFragment all hold that parent's same
            // two objects. A page under any other parent fails this cast, and a page with no
            // parent throws IllegalStateException.
            val programme = fragment.requireParentFragment() as ProgramFilterFragment
            ProgramListFragmentMembersInjector.injectFilter(fragment, programme.filterCommunicator)
            ProgramListFragmentMembersInjector.injectPresenter(fragment, programme.programCommunicator)
        }

        private fun injectProgramCarousel(activity: ProgramCarouselActivity) {
            injectActivity(activity)
            // Each carousel activity gets a presenter from SessionViewFactory.newSessionView after
            // the base injection.
            ProgramCarouselActivityMembersInjector.injectPresenter(activity, SessionViewFactory.newSessionView())
        }

        // A session's screen shares the video and home-button events of the carousel it is in.
        private fun injectProgramDetails(fragment: ProgramDetailsScreen) {
            injectFragment(fragment)
            // The session screen must sit in a ProgramCarouselActivity, whose communicator it
            // reads at injection; any other host fails the cast.
            SessionDetailsMembersInjector.injectPresenter(fragment, (fragment.requireActivity() as ProgramCarouselActivity).communicator)
            SessionDetailsMembersInjector.injectTracker(fragment, router)
        }

        // A product view's list takes the filters of the screen that holds it.
        private fun injectProductList(fragment: ProductListFragment) {
            injectFragment(fragment)
            // The product list must be a child of ProductsFragment. It takes that parent's
            // filterCommunicator, and any other parent fails the cast.
            ProductListFragmentInjector.setFilter(fragment, (fragment.requireParentFragment() as ProductsFragment).filterCommunicator)
        }

        private fun injectLinkedProgramList(fragment: LinkedProgramListFragment) {
            injectFragment(fragment)
            // A linked programme list gets a new FilterCommunicator of its own rather than a
            // parent's.
            LinkedProgramListFragmentMembersInjector.injectFilterPresenter(fragment, FilterCommunicator())
        }

        private fun injectSheet(fragment: BaseBottomSheetFragment<*, *>) {
            // Bottom sheets get the view model factory and coloring store through
            // BaseMembersInjector.injectBottomSheet.
            BaseMembersInjector.injectBottomSheet(fragment, viewModelFactory, coloringStore)
        }

        private fun injectMap(activity: MapIndoorsActivity) {
            injectActivity(activity)
            // One LocationTextGenerator per map activity, shared by its search use case and the
            // presenter factory's Provider. quadaRixRepository is the graph-wide one.
            val locationTextGenerator = LocationTextGenerator()
            MapIndoorsActivityInjector.injectRouter(activity, router)
            // get() runs once per injection, so each MapIndoorsActivity gets its own presenter
            // factory result. The SearchUseCase Provider builds a new use case on each get().
            MapIndoorsActivityInjector.injectPresenterFactory(activity, MapPresenterProvider.provide(MapPresenterFactory.create(
                Provider { quadaRixRepository }, Provider { locationTextGenerator },
                Provider { SearchUseCase(quadaRixRepository, locationTextGenerator) }, Provider { ExhibitorDetector() })).get())
        }

        /** The profile being edited, shared by the edit screen and each of its pages. */
        private fun profileCommunicator(fragment: Fragment) = (fragment.requireActivity() as EditProfileActivity).communicator
    }
}
